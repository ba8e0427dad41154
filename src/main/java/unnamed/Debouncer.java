/*
 * Holds at most one pending request: each post cancels the one before and schedules the new one
 * 300 ms later, so only the last of a quick burst runs.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * Runs the last of several quick requests once, after a short wait.
 */
public final class Debouncer {
    private static final long DELAY_MS = 300L;
    @NonNull
    private final HandlerScheduler scheduler;
    private Runnable pending;

    public Debouncer(@NonNull HandlerScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public final void post(@NonNull Runnable runnable) {
        cancel();
        pending = runnable;
        scheduler.postDelayed(runnable, Long.valueOf(DELAY_MS));
    }

    public final void cancel() {
        // The scheduler is told to stop only while a request is pending.
        if (pending != null) {
            scheduler.stop();
            pending = null;
        }
    }
}
