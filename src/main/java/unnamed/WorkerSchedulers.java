/*
 * Provides two shared schedulers, one for short tasks and one for server calls, each backed by its
 * own pool of two daemon threads, plus access to the reactive library's input and output
 * scheduler. Each scheduler keeps the futures of the work it has queued, so that stop() can cancel
 * whatever has not yet run. Work posted after a stop still runs, because the thread pool itself is
 * never shut down.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Schedulers that run work off the main thread.
 */
public final class WorkerSchedulers {
    /**
     * Both schedulers are created when the class first loads and live for the whole process. Every
     * caller of a getter shares the same instance.
     */
    private static final Scheduler TASKS = new WorkerScheduler("task worker");
    private static final Scheduler REQUESTS = new WorkerScheduler("request worker");

    private WorkerSchedulers() {
    }

    /**
     * For short tasks such as file clean-up.
     */
    public static Scheduler forTasks() {
        return TASKS;
    }

    /**
     * For server calls and the reading of their answers.
     */
    public static Scheduler forRequests() {
        return REQUESTS;
    }

    /**
     * A pending future is added when its work is scheduled and removed when the work finishes,
     * whether it returns or throws. The set therefore holds only work that has not completed.
     */
    private static final class WorkerScheduler implements Scheduler {
        private final ScheduledExecutorService executor;
        private final Set<Future<?>> pending = Collections.synchronizedSet(new HashSet<Future<?>>());

        WorkerScheduler(final String name) {
            // Two threads per pool let a second delayed or queued task run while one is busy.
            // Every thread of the pool gets the same name. The threads are daemons, so they never
            // keep the JVM alive.
            executor = Executors.newScheduledThreadPool(2, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, name);
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }

        @Override
        public void stop() {
            // Holding the set's own lock stops postDelayed from adding a future partway through
            // the loop. cancel(false) leaves work that is already running to finish, and only
            // drops work that has not started.
            synchronized (pending) {
                for (Future<?> future : pending) {
                    future.cancel(false);
                }
                pending.clear();
            }
        }

        @Override
        public void post(Runnable runnable) {
            postDelayed(runnable, 0L);
        }

        @Override
        public void postDelayed(final Runnable runnable, Long delayMillis) {
            // A one-slot array lets the wrapping runnable reach its own future, which exists only
            // after schedule returns.
            final Future<?>[] self = new Future<?>[1];
            // Scheduling and adding under the set's lock keeps a concurrent stop() from running
            // between the two steps, where it would miss this future.
            synchronized (pending) {
                self[0] = executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runnable.run();
                        } finally {
                            // The remove runs in finally, so a runnable that throws still leaves
                            // the pending set.
                            pending.remove(self[0]);
                        }
                    }
                }, delayMillis, TimeUnit.MILLISECONDS);
                pending.add(self[0]);
            }
        }
    }

    /** The reactive library's scheduler for input and output work. */
    public static io.reactivex.Scheduler io() {
        return Schedulers.IO;
    }
}
