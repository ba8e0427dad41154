package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * A step that ends a stream (its dispose) on the scheduler's thread, such as the main one whose
 * views the stream changed ({@link EventStream#compose}).
 */
public final class DisposeOnMain<T> implements Function<EventStream<T>, EventStream<T>> {
    @NonNull
    private final Scheduler scheduler;

    public DisposeOnMain(@NonNull Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public EventStream<T> apply(EventStream<T> stream) {
        return stream.unsubscribeOn(scheduler);
    }
}
