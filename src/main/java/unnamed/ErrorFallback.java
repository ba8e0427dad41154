package unnamed;

import android.support.annotation.NonNull;

/**
 * What a load gives in place of its failure; it throws the failure when there is nothing to give.
 */
public interface ErrorFallback<T> {
    @NonNull
    T fallback(@NonNull Throwable error) throws Exception;

    /** Goes on with the values of the stream after a failure ({@link RxSingle#onErrorResumeNext}). */
    static <T> ErrorFallback<RxPublisher<T>> to(@NonNull final RxPublisher<T> stream) {
        return new ErrorFallback<RxPublisher<T>>() {
            @NonNull
            @Override
            public RxPublisher<T> fallback(@NonNull Throwable error) {
                return stream;
            }
        };
    }
}
