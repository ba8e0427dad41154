package unnamed;

import android.support.annotation.NonNull;

/**
 * What an error row of a list shows ({@link ErrorView#showError}): the kind of failure, which
 * picks the icon, texts and button, and the message.
 */
public final class ErrorItem {
    /** The codes of {@link ErrorCodeMapper}: 0 no connection, 1 offline, 2 server, 3 other, 4 sign-in. */
    public final int code;
    @NonNull
    public final CharSequence message;

    public ErrorItem(int code, @NonNull CharSequence message) {
        this.code = code;
        this.message = message;
    }
}
