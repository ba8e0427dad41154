package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pool that the kit's modules start on: one thread per processor plus one, each ended
 * after a second idle, so the pool costs nothing once the modules have started.
 */
public final class TaskExecutor extends ThreadPoolExecutor {
    private TaskExecutor(int threads) {
        super(threads, threads, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }

    public static TaskExecutor create() {
        return new TaskExecutor(Runtime.getRuntime().availableProcessors() + 1);
    }
}
