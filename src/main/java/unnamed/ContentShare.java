package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Shares content as text through the apps of the device that take it.
 */
final class ContentShare {
    private ContentShare() {
    }

    static void share(@NonNull Context context, @NonNull CharSequence text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivity(Intent.createChooser(send, Strings.get("action.share")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
