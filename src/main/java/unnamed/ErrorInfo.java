package unnamed;

import android.support.annotation.NonNull;

/**
 * Why a request to the server failed: the app's error code ({@link ErrorCodeMapper}) and the
 * message.
 */
public final class ErrorInfo {
    public final int code;
    public final String message;

    ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static ErrorInfo of(@NonNull Throwable error) {
        return new ErrorInfo(new ErrorCodeMapper(AppComponents.getAppComponent(deezer.android.app.DZMidlet.instance)).a(error),
                error.getMessage());
    }
}
