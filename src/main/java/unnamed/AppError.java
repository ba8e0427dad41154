package unnamed;

import java.io.IOException;

/**
 * A failure as the screens explain it: no connection ({@link ConnectionError}), the server refused
 * ({@link ServerError}), the user must sign in again ({@link AuthError}), or anything else.
 */
public class AppError extends Exception {

    AppError(Throwable cause) {
        super(cause);
    }

    /**
     * The kind of failure that the throwable stands for.
     */
    public static AppError from(Throwable error) {
        if (error instanceof AppError) {
            return (AppError) error;
        }
        if (error instanceof RequestFailedException) {
            RequestFailedException failed = (RequestFailedException) error;
            if (failed.resultCode != NetworkRequest.RESULT_SERVER_ERROR) {
                return new ConnectionError(error);
            }
            // The server refuses calls of a user who is not signed in with these codes.
            if ("NO_USER".equals(failed.errorCode) || "INVALID_TOKEN".equals(failed.errorCode)) {
                return new AuthError(error);
            }
            return new ServerError(error);
        }
        if (error instanceof IOException) {
            return new ConnectionError(error);
        }
        return new AppError(error);
    }
}
