/*
 * Checks that the task runners run work at once or after its delay, and pass any thrown exception
 * to the task's error callback. After shutdown, they report a RejectedExecutionException there as
 * well. The main-thread runner runs zero-delay tasks inside execute and delayed ones on the main
 * looper, while the thread-pool runner runs work off the main thread. HandlerScheduler drops
 * pending work once stopped. ScheduledLoader delivers results and errors through the scheduler it
 * is given, or through the main looper when that scheduler is null. The helpers at the end build
 * each task with ForwardingTask.ForwardingBuilder, logging errors into the same list as the work.
 */
package unnamed;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Q7: the runners run tasks at once or after their delay, and hand failures to the task. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnersTest {

    @Test
    public void mainThreadRunnerRunsNowOrAfterTheDelayAndRefusesAfterShutdown() {
        final List<Object> events = new ArrayList<>();
        MainThreadTaskRunner runner = new MainThreadTaskRunner();

        // With a zero delay the work runs during execute itself, so the event is present without
        // idling the looper.
        runner.execute(task(0, record("now", events), events));
        assertEquals("[now]", events.toString());

        runner.execute(task(500, record("later", events), events));
        // Idling 499 ms and then 1 more shows the task fires exactly at its 500 ms delay and not
        // before.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals("[now]", events.toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals("[now, later]", events.toString());

        runner.execute(task(0, new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("broken");
            }
        }, events));
        // The runner catches the thrown exception and passes it to onError, which the helper
        // appends as the third event.
        assertTrue(events.get(2) instanceof IllegalStateException);

        runner.shutdown();
        // After shutdown, execute does not throw: it reports a RejectedExecutionException through
        // onError, making the fourth event.
        runner.execute(task(0, record("refused", events), events));
        assertEquals(4, events.size());
        assertTrue(events.get(3) instanceof RejectedExecutionException);
    }

    @Test
    public void threadPoolRunnerRunsOffTheMainThreadAndRefusesAfterShutdown() throws Exception {
        // The list is synchronised because the pool thread writes to it while the test thread
        // reads it.
        final List<Object> events = Collections.synchronizedList(new ArrayList<>());
        // The latch is counted down in onError, so the test waits up to five seconds for the pool
        // thread's failure.
        final CountDownLatch failed = new CountDownLatch(1);
        final Thread[] ranOn = new Thread[1];
        ThreadPoolTaskRunner runner = new ThreadPoolTaskRunner();

        runner.execute(task(0, new Runnable() {
            @Override
            public void run() {
                ranOn[0] = Thread.currentThread();
                throw new IllegalStateException("broken");
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                events.add(error);
                failed.countDown();
            }
        }));
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        // The recorded thread differs from the main looper's thread, so the work ran on the pool.
        assertNotSame(Looper.getMainLooper().getThread(), ranOn[0]);
        assertTrue(events.get(0) instanceof IllegalStateException);

        runner.shutdown();
        runner.execute(task(0, record("refused", events), events));
        assertEquals(2, events.size());
        assertTrue(events.get(1) instanceof RejectedExecutionException);
    }

    @Test
    public void handlerSchedulerRunsPostedWorkUntilStopped() {
        final List<Object> events = new ArrayList<>();
        HandlerScheduler scheduler = new HandlerScheduler();
        scheduler.post(record("posted", events));
        scheduler.postDelayed(record("dropped", events), 100L);
        ShadowLooper.idleMainLooper();
        assertEquals("[posted]", events.toString());
        // The delayed post is still pending when stop is called, so idling past its 100 ms must
        // not run it.
        scheduler.stop();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("[posted]", events.toString());
    }

    @Test
    public void scheduledLoaderDeliversOnTheChosenSchedulerOrTheDefault() {
        final List<Object> events = new ArrayList<>();
        // A null scheduler makes the loader fall back to the main looper, so nothing is delivered
        // until the looper is idled.
        ScheduledLoader<String> loader = ScheduledLoader.create(value("loaded"), value((Scheduler) null));
        loader.onSuccess = new Callback2<String>() {
            @Override
            public void accept(String value) {
                events.add(value + " on " + Thread.currentThread().getName());
            }
        };
        loader.load(null);
        assertEquals(0, events.size());
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded on " + Looper.getMainLooper().getThread().getName() + "]", events.toString());

        final List<Runnable> posted = new ArrayList<>();
        // This scheduler only keeps posted runnables, so the test decides when the delivery runs.
        Scheduler chosen = new Scheduler() {
            @Override
            public void stop() {
            }

            @Override
            public void post(Runnable runnable) {
                posted.add(runnable);
            }

            @Override
            public void postDelayed(Runnable runnable, Long delay) {
            }
        };
        ScheduledLoader<String> failing = ScheduledLoader.create(new Deferred<String>() {
            @Override
            protected String compute() throws Exception {
                throw new java.io.IOException("offline");
            }
        }, value(chosen));
        failing.onError = new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                events.add(error.getMessage());
            }
        };
        failing.load(null);
        // load posts exactly one runnable, and running it delivers the IOException's message to
        // onError.
        assertEquals(1, posted.size());
        posted.get(0).run();
        assertEquals("offline", events.get(1));
    }

    /**
     * Wraps a fixed value as a Deferred whose compute returns it unchanged.
     */
    private static <T> Deferred<T> value(final T value) {
        return new Deferred<T>() {
            @Override
            protected T compute() {
                return value;
            }
        };
    }

    /**
     * Builds a task that appends any error to the given list, so errors and work events share one
     * ordered log.
     */
    private static Task task(long delayMillis, Runnable work, final List<Object> errors) {
        return task(delayMillis, work, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                errors.add(error);
            }
        });
    }

    private static Task task(long delayMillis, Runnable work, Callback2<Throwable> onError) {
        ForwardingTask.ForwardingBuilder builder = new ForwardingTask.ForwardingBuilder();
        builder.work = work;
        builder.delayMillis = delayMillis;
        builder.onError = onError;
        return builder.build();
    }

    private static Runnable record(final String name, final List<Object> events) {
        return new Runnable() {
            @Override
            public void run() {
                events.add(name);
            }
        };
    }
}
