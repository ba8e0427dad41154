package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work made from a runnable that runs once subscribed: on the scheduler it was given, else on the
 * thread that subscribes.
 */
public final class RunnableTask {
    @NonNull
    private final Runnable run;
    @Nullable
    private final Scheduler scheduler;

    public RunnableTask(@NonNull Runnable run) {
        this(run, null);
    }

    private RunnableTask(@NonNull Runnable run, @Nullable Scheduler scheduler) {
        this.run = run;
        this.scheduler = scheduler;
    }

    public final RunnableTask runOn(@NonNull Scheduler scheduler) {
        return new RunnableTask(run, scheduler);
    }

    /**
     * Disposing the subscription before the work starts keeps it from running.
     */
    public final Subscription subscribe() {
        final AtomicBoolean disposed = new AtomicBoolean();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (!disposed.get()) {
                    run.run();
                }
            }
        };
        if (scheduler == null) {
            task.run();
        } else {
            scheduler.post(task);
        }
        return new Subscription() {
            @Override
            public void dispose() {
                disposed.set(true);
            }
        };
    }
}
