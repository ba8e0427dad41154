/*
 * Hosts a page in a test activity whose static next slot names the page to show during onCreate,
 * then checks what the page's Fragment relays. Each test sets Host.next before building Host,
 * since onCreate reads it right away. The tests follow lifecycle changes driven through the
 * activity controller: the page's started state and toolbar header, a throttled task that waits
 * out its remaining delay after a restart, and player changes that reach an attachment only while
 * the page is resumed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A page shown by a screen: its Fragment relays the lifecycle, the screen shows its header. */
@RunWith(RobolectricTestRunner.class)
public class PageHostTest {

    /** A screen that shows the page it is given. */
    public static class Host extends ScreenContext {
        /**
         * Static, so it outlives each test; the last page stays in the slot until the next test
         * sets it.
         */
        static BaseFragment2 next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The page is shown during onCreate, so its Fragment exists by the time setup returns.
            showPage(next);
        }
    }

    private static Episode episode() {
        Episode episode = new Episode();
        episode.id = "42";
        episode.title = "Morning Talk";
        // The description holds HTML; the label later reads "News of the day", so the markup is
        // rendered, not shown as text.
        episode.description = "<b>News</b> of the day";
        return episode;
    }

    @Test
    public void showDescriptionPageIsShownWithItsHeader() {
        // With no stream, logs are not printed, but getLogsForTag still returns them for the
        // tracking check.
        ShadowLog.stream = null;
        ShowDescriptionFragment page = new ShowDescriptionFragment(episode());
        Host.next = page;
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        // Runs queued main-thread work so the header and the screen tracking are in place before
        // the checks.
        ShadowLooper.idleMainLooper();

        ToolbarFragment fragment = (ToolbarFragment) page.getFragment();
        assertSame(page, fragment.getDataHandler());
        // The Fragment's start reached the page, and the page's header went to its toolbar.
        assertTrue(page.isVisibleAndStarted());
        assertEquals("Morning Talk", host.getSupportActionBar().getTitle().toString());
        assertEquals("News of the day", fragment.labelView.getText().toString());
        // The tracked screen path is built from the episode id, 42.
        assertTrue(ShadowLog.getLogsForTag("Tracker").toString().contains("screen /show/42"));

        // The page takes no back press, so the screen closes.
        host.onBackPressed();
        // Pausing and stopping the finished screen then clears the page's started state.
        assertTrue(host.isFinishing());
        controller.pause().stop();
        assertFalse(page.isVisibleAndStarted());
    }

    @Test
    public void throttledTaskWaitsOutTheRestOfItsDelay() {
        Host.next = new ShowDescriptionFragment(episode());
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        BaseFragment fragment = (BaseFragment) Host.next.getFragment();
        final AtomicInteger runs = new AtomicInteger();
        // The throttle follows the Fragment's lifecycle and posts its task to the main looper, so
        // looper idling drives its timing.
        ThrottledTaskController throttle = new ThrottledTaskController(fragment, new Clock(),
                new PausableTask(new Handler(Looper.getMainLooper()), new Runnable() {
                    @Override
                    public void run() {
                        runs.incrementAndGet();
                    }
                }));
        // The whole delay is 1000 ms; recordStart marks its start before 300 ms of looper time
        // pass.
        throttle.maxDelay = 1000;
        throttle.recordStart();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // Stopped and started again: the task waits the rest of the delay, 700 ms.
        controller.pause().stop().restart();
        // 600 ms of the remaining 700 pass with no run; the next 150 ms crosses the 700 and the
        // task runs once.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(0, runs.get());
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());

        // A stop before the delay ends cancels the run.
        controller.resume();
        // Resumed again, a new delay starts and schedule queues the task; the stop right after
        // means 2 s of idling leaves the count at 1.
        throttle.recordStart();
        throttle.schedule();
        controller.pause().stop();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, runs.get());
    }

    @Test
    public void attachmentFollowsThePlayerWhileThePageIsResumed() {
        Track first = new Track("1", "One", "Artist", "Album");
        Track second = new Track("2", "Two", "Artist", "Album");
        DataSource player = PlayerManager.getInstance();
        // The player is a shared instance; its queue is set before the page is built so the
        // attachment first sees track 1 as current, and the finally block empties it for later
        // tests.
        player.setQueue(Arrays.asList(first, second), 0, DataSource.MODE_ON_DEMAND);
        Host.next = new ShowDescriptionFragment(episode());
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        final List<String> redrawn = new ArrayList<>();
        ItemRefreshAdapter adapter = new ItemRefreshAdapter() {
            @Override
            public void refreshItem(Object item, Object changePayload) {
                redrawn.add(((Track) item).getId() + " " + changePayload);
            }
        };
        IndexedItem selection = new IndexedItem();
        try {
            ActivityAttachment.attach((BaseFragment) Host.next.getFragment(), adapter, selection);
            ShadowLooper.idleMainLooper();
            assertEquals("1", selection.item.getId());
            assertEquals(0, selection.index);

            // The old row loses its marker and the new one gets it.
            player.setCurrentIndex(1, true);
            ShadowLooper.idleMainLooper();
            assertEquals("2", selection.item.getId());
            assertEquals(1, selection.index);
            // Three redraws in all, each with payload playback: two for track 1 and one for track
            // 2.
            assertEquals("[1 playback, 1 playback, 2 playback]", redrawn.toString());

            // Paused, the page hears nothing.
            controller.pause();
            // While paused, moving back to index 0 leaves the selection on track 2 and adds no
            // redraw, so the count stays at 3.
            player.setCurrentIndex(0, true);
            ShadowLooper.idleMainLooper();
            assertEquals("2", selection.item.getId());
            assertEquals(3, redrawn.size());
        } finally {
            player.setQueue(Collections.<Track>emptyList(), 0, DataSource.MODE_ON_DEMAND);
        }
    }
}
