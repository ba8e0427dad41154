package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

/**
 * Makes a fallback ({@link ErrorFallback}) into the step that replaces a stream's failure
 * ({@link EventStream#handleErrors}).
 */
public final class ErrorFallbacks {
    private ErrorFallbacks() {
    }

    @NonNull
    public static <T> Function<Throwable, StreamSource<T>> wrap(@NonNull final ErrorFallback<T> fallback) {
        return new Function<Throwable, StreamSource<T>>() {
            @Override
            public StreamSource<T> apply(Throwable error) throws Exception {
                return EventStream.just(fallback.fallback(error));
            }
        };
    }
}
