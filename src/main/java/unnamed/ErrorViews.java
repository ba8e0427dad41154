package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * The text of a list's error row for a failed request: the server's message when it sent one,
 * else the general error text.
 */
public final class ErrorViews {
    private ErrorViews() {
    }

    @NonNull
    public static CharSequence create(@NonNull Context context, @NonNull Content content) {
        String message = content.getMessage();
        return TextUtils.isEmpty(message) ? Strings.get("message.error.server.v2") : message;
    }
}
