package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * Steps that change how a stream runs ({@link EventStream#compose}).
 */
public final class StreamTransformers {
    private StreamTransformers() {
    }

    /** The stream's work runs on the pool's threads. */
    @NonNull
    public static <T> Function<EventStream<T>, EventStream<T>> subscribeOnPool(@NonNull final Scheduler pool) {
        return new Function<EventStream<T>, EventStream<T>>() {
            @Override
            public EventStream<T> apply(EventStream<T> stream) {
                return stream.subscribeOn(pool);
            }
        };
    }
}
