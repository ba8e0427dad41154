package unnamed;

import android.support.annotation.NonNull;

/**
 * Picks the scheduler that work runs on.
 */
public final class Schedulers {
    /** The scheduler of the work that waits on the network or the disk (RxJava's io()). */
    public static final io.reactivex.Scheduler IO = io.reactivex.schedulers.Schedulers.io();

    private Schedulers() {
    }

    /** The same as {@link #IO}. */
    public static io.reactivex.Scheduler io() {
        return IO;
    }

    /**
     * The scheduler that the source supplies, or the fallback when it supplies none or fails.
     */
    public static Scheduler get(@NonNull Deferred<Scheduler> source, @NonNull Scheduler fallback) {
        Scheduler scheduler;
        try {
            scheduler = source.compute();
        } catch (Exception e) {
            return fallback;
        }
        return scheduler != null ? scheduler : fallback;
    }

    /**
     * The main thread, where views may be changed.
     */
    public static Scheduler ui() {
        return Scheduler.DEFAULT;
    }

    /** The same as {@link #ui()}. */
    public static Scheduler mainThread() {
        return ui();
    }

    /** The same as {@link #ui()}. */
    public static Scheduler a() {
        return ui();
    }
}
