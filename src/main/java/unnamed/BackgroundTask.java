package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Work to run on an executor: the work itself is a {@link Delegate}.
 */
public final class BackgroundTask {
    @NonNull
    private final Delegate delegate;

    private BackgroundTask(@NonNull Delegate delegate) {
        this.delegate = delegate;
    }

    public static BackgroundTask of(@NonNull Delegate delegate) {
        return new BackgroundTask(delegate);
    }

    /**
     * Runs the work on the executor unless it was cancelled before its turn.
     */
    public final void executeOn(@NonNull Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!delegate.isCancelled()) {
                    delegate.run();
                }
            }
        });
    }
}
