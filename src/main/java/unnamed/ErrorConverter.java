package unnamed;

import android.support.annotation.NonNull;

/**
 * Turns a failure of a request into the failure the pages show, of the kind that the error
 * handler gives it.
 */
public final class ErrorConverter {
    @NonNull
    private final ErrorCodeMapper errorHandler;

    public ErrorConverter(@NonNull ErrorCodeMapper errorHandler) {
        this.errorHandler = errorHandler;
    }

    /** The failure with its kind (one of {@link ErrorCodeMapper}'s codes) in its message. */
    @NonNull
    public RuntimeException convert(@NonNull Throwable error) {
        return new IllegalStateException("Failure " + errorHandler.a(error) + ": " + error.getMessage(), error);
    }
}
