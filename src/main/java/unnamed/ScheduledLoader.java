/*
 * Loader that, when load runs, subscribes to a deferred source on a scheduler chosen by
 * Schedulers.get from the deferred scheduler source and the DEFAULT scheduler. The outcome goes to
 * onSuccess or onError. Both callbacks start as no-ops and are read only when load subscribes, so
 * they must be assigned before load is called.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class ScheduledLoader<T> extends Loader {
    @NonNull
    public Callback2<T> onSuccess = Zips.noOp();
    @NonNull
    public Callback2<Throwable> onError = Zips.noOp();
    @NonNull
    private final Deferred<T> source;
    @NonNull
    private final Deferred<Scheduler> schedulerSource;
    @NonNull
    private final Scheduler scheduler;

    private ScheduledLoader(@NonNull Deferred<T> source, @NonNull Deferred<Scheduler> schedulerSource) {
        super(false);
        this.source = source;
        this.schedulerSource = schedulerSource;
        this.scheduler = Scheduler.DEFAULT;
    }

    public static <T> ScheduledLoader<T> create(@NonNull Deferred<T> source, @NonNull Deferred<Scheduler> schedulerSource) {
        return new ScheduledLoader<>(source, schedulerSource);
    }

    @Override
    public final void load(Context context) {
        source.subscribeOn(Schedulers.get(schedulerSource, scheduler)).subscribe(onSuccess, onError);
    }
}
