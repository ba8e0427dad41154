package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * Makes the error rows of lists.
 */
public final class ErrorItems {
    private ErrorItems() {
    }

    /**
     * The row for a failure: the server's message when it sent one, else the app's text for the
     * kind of failure.
     */
    @NonNull
    public static ErrorItem create(@NonNull Context context, @NonNull Content error) {
        CharSequence message;
        if (!TextUtils.isEmpty(error.message)) {
            message = error.message;
        } else if (error.code == 0 || error.code == 1) {
            message = Strings.get("message.error.network");
        } else {
            message = Strings.get("message.error.server.v2");
        }
        return new ErrorItem(error.code, message);
    }
}
