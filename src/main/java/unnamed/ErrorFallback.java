package unnamed;

import android.support.annotation.NonNull;

/**
 * What a stream goes on with after a failure ({@link RxSingle#onErrorResumeNext}).
 */
public final class ErrorFallback<T> {
    @NonNull
    final RxPublisher<T> stream;

    private ErrorFallback(@NonNull RxPublisher<T> stream) {
        this.stream = stream;
    }

    /** The values of the stream. */
    public static <T> ErrorFallback<T> to(@NonNull RxPublisher<T> stream) {
        return new ErrorFallback<T>(stream);
    }
}
