package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * A step that delivers a stream's events on the scheduler's thread ({@link EventStream#compose}).
 */
public final class ObserveOnTransformer<T> implements Function<EventStream<T>, EventStream<T>> {
    @NonNull
    private final Scheduler scheduler;

    public ObserveOnTransformer(@NonNull Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public EventStream<T> apply(EventStream<T> stream) {
        return stream.observeOn(scheduler);
    }
}
