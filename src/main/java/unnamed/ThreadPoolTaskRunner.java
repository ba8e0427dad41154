/*
 * Runs tasks on a fixed thread pool sized at twice the processor count, for example 8 threads on a
 * 4-core device. Tasks the executor refuses, as after shutdown(), are reported through the task's
 * onError.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class ThreadPoolTaskRunner implements TaskRunner {
    private static final int POOL_SIZE = 2 * Runtime.getRuntime().availableProcessors();

    private final ExecutorService executor;

    public ThreadPoolTaskRunner() {
        this(Executors.newFixedThreadPool(POOL_SIZE));
    }

    private ThreadPoolTaskRunner(ExecutorService executor) {
        this.executor = executor;
    }

    public final void shutdown() {
        // Tasks already submitted still run; new ones are rejected.
        executor.shutdown();
    }

    public final void execute(@NonNull Task task) {
        try {
            // submit wraps the task in a Future that is discarded, so an exception thrown inside
            // run() is held there instead of reaching a thread's handler.
            executor.submit(task);
        } catch (RejectedExecutionException e) {
            task.onError(e);
        }
    }
}
