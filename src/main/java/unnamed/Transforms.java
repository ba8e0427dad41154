package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

/**
 * Steps that change a whole stream ({@link EventStream#composeWith}).
 */
public final class Transforms {
    private Transforms() {
    }

    /** A failed stream is started again, as often as the policy says, before its failure passes. */
    @NonNull
    public static <T> Function<EventStream<T>, EventStream<T>> wrap(@NonNull final RetryPolicy policy) {
        return new Function<EventStream<T>, EventStream<T>>() {
            @Override
            public EventStream<T> apply(EventStream<T> stream) {
                return new EventStream<T>(stream.observable().retry(policy.retries));
            }
        };
    }
}
