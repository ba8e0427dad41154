/*
 * Drives the queue screen end to end under Robolectric: each test fills the shared player queue,
 * opens the screen through the queue deep link, then taps, drags or swipes rows and reads back the
 * player's state and the action bar. The player singleton and the app config outlive a test, so
 * close() empties the queue and resets the config after each one. open() must run before any row
 * is touched, because it also lays the list out at a fixed size so rows exist as child views. In
 * every list the child at index 0 is the header row, so track i sits at child i + 1.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.deezer.android.ui.widget.dslv.DragSortListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * I3: the queue link opens the queue screen; its page heads the list with the count and length of
 * the queue, a tapped row plays once the tap is done, rows are dragged to a new place or swiped
 * away, and a locked queue takes no taps.
 */
@RunWith(RobolectricTestRunner.class)
public class QueuePageTest {
    /**
     * Controller of the screen the last open() built; close() tears it down, which relies on each
     * test having called open() at least once.
     */
    private ActivityController<QueueActivity> screen;

    /**
     * Set only by signIn(), so it stays null in tests that never sign in, hence the null check in
     * close().
     */
    private CatalogServer server;

    @After
    public void close() {
        screen.pause().stop().destroy();
        // The player is a singleton, so its queue is emptied here or the next test would start
        // with this test's tracks.
        PlayerManager.getInstance().setQueue(new java.util.ArrayList<Track>(), 0, DataSource.MODE_ON_DEMAND);
        if (server != null) {
            server.stop();
        }
        AppConfig.reset();
    }

    /** The user signed in on the replacement server with an offer of the type. */
    private void signIn(String userId, String offerType) throws Exception {
        server = ServerFixture.start(userId);
        ServerFixture.offer(offerType);
        // Starts from an empty queue so tracks the server adds can be counted from zero.
        PlayerManager.getInstance().setQueue(new java.util.ArrayList<Track>(), 0, DataSource.MODE_ON_DEMAND);
    }

    /**
     * Builds the deep link with the lock flag, checks it targets the queue activity and returns
     * the list fragment ready for clicks and touches.
     */
    private QueueFragment open(boolean queueEnabled) {
        QueueDeepLink.QueueDeepLinkBuilder builder = new QueueDeepLink.QueueDeepLinkBuilder();
        builder.queueEnabled = queueEnabled;
        Intent intent = builder.build().createIntent(DZMidlet(), new ActivityRegistry());
        assertEquals(QueueActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(QueueActivity.class, intent).setup();
        // Runs the work posted during setup so the fragment and its list exist before they are
        // looked up.
        ShadowLooper.idleMainLooper();
        QueueFragment list = (QueueFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.content);
        // A fixed 480 by 800 measure and layout give the list real child rows, so getChildAt and
        // getTop return views at known places; swipe distances below are judged against the 480
        // width.
        list.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.listView.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Returns the static instance as the Context the deep link needs to build its intent.
     */
    private static android.content.Context DZMidlet() {
        return deezer.android.app.DZMidlet.instance;
    }

    /**
     * Makes one track per argument, titled "Song 1", "Song 2" and so on, with that many seconds as
     * its duration.
     */
    private static List<Track> queue(int... seconds) {
        String[] titles = new String[seconds.length];
        for (int i = 0; i < seconds.length; i++) {
            titles[i] = "Song " + (i + 1);
        }
        List<Track> tracks = QueueListTest.tracks(titles);
        for (int i = 0; i < seconds.length; i++) {
            tracks.get(i).duration = seconds[i];
        }
        return tracks;
    }

    @Test
    public void queueLinkShowsTheQueueAndATappedRowPlays() {
        AppConfig.getUser().id = "1001";
        ServerFixture.offer("subscription");
        DataSource player = PlayerManager.getInstance();
        // 1800 + 1800 + 125 = 3725 seconds, which is 1 h 2 min 5 s and shows below as "01:02:05".
        player.setQueue(queue(1800, 1800, 125), 0, DataSource.MODE_ON_DEMAND);
        QueueFragment list = open(true);

        android.support.v7.app.ActionBar bar = screen.get().getSupportActionBar();
        assertEquals(Strings.getString("action.goto.nowplaying").toString(), bar.getTitle().toString());
        assertEquals(Strings.getString("tracks.count.plural", new Object[]{3}) + " \u00b7 01:02:05",
                bar.getSubtitle().toString());

        // One empty header row comes before the tracks.
        assertEquals(1, list.listView.getHeaderViewsCount());
        // Child 3 is the third track, at queue position 2, because the header takes child 0.
        View row = list.listView.getChildAt(3);
        list.listView.performItemClick(row, 3, 3);
        // The tap does not switch tracks at once; only after the main looper runs 400 ms on does
        // the player move to position 2.
        assertEquals(0, player.getPlayingPosition());
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, player.getPlayingPosition());
    }

    @Test
    public void freeOfferQueuesNoAlbumAndATappedRowPlaysNothing() throws Exception {
        signIn("2001", "free");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/album/11");
        LaunchTest.tap("Add to queue");
        DataSource player = PlayerManager.getInstance();
        assertTrue(player.getTracks().isEmpty());

        player.setQueue(queue(100, 100), 0, DataSource.MODE_ON_DEMAND);
        QueueFragment list = open(true);
        // The row of the track that doesn't play (after the header row) is tapped.
        int playing = player.getPlayingPosition();
        // With the header first, track i is child i + 1, so 2 - playing picks the other track:
        // playing 0 taps child 2 (track 1), playing 1 taps child 1 (track 0).
        list.listView.performItemClick(list.listView.getChildAt(2 - playing), 2 - playing, 2 - playing);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(playing, player.getPlayingPosition());
    }

    @Test
    public void tracksAddedToTheQueueCarryTheirLength() throws Exception {
        signIn("1001", "subscription");
        DataSource player = PlayerManager.getInstance();
        // The album menu's Add to queue (AlbumMenuHelper)
        player.enqueue("11", ConnectivityHelper.queueFor("11"), QueueOptions.create());
        // Blocks until the server's album tracks reach the player, since enqueue finishes
        // asynchronously.
        ServerFixture.await(() -> player.getTracks().size() == 2);
        QueueFragment list = open(true);
        list.listView.performItemClick(list.listView.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The two tracks from the server add up to 377 seconds, shown as "00:06:17".
        assertEquals(Strings.getString("tracks.count.plural", new Object[]{2}) + " \u00b7 00:06:17",
                screen.get().getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void rowsAreDraggedOrSwipedAwayUnlessDraggingIsOff() {
        DataSource player = PlayerManager.getInstance();
        // Queue starts at index 1, so "Song 2" is the playing track.
        player.setQueue(queue(100, 100, 100, 100), 1, DataSource.MODE_ON_DEMAND);
        QueueFragment list = open(true);
        DragSortListView view = (DragSortListView) list.listView;
        assertTrue(view.isDragEnabled());

        // "Song 1" is picked up and dropped on the last row; the playing "Song 2" keeps playing.
        view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(1), 1, 1);
        // Child 4 is the last of the four tracks; 2 px below its top keeps the drop inside that
        // row.
        int lastTop = view.getChildAt(4).getTop() + 2;
        touch(view, MotionEvent.ACTION_UP, 10, lastTop);
        ShadowLooper.idleMainLooper();
        assertEquals("Song 1", player.getTracks().get(3).getTitle());
        assertEquals("Song 2", player.getTracks().get(0).getTitle());
        // The playing track moved from index 1 to 0 when "Song 1" left the front, and the playing
        // position followed it.
        assertEquals(0, player.getPlayingPosition());
        assertEquals("Song 1", TrackListFragment.getAdapter(list).getTrack(3).getTitle());

        // A row swiped over half the width goes.
        int y = view.getChildAt(2).getTop() + 2;
        touch(view, MotionEvent.ACTION_DOWN, 10, y);
        touch(view, MotionEvent.ACTION_UP, 400, y);
        ShadowLooper.idleMainLooper();
        assertEquals(3, player.getTracks().size());
        assertEquals("Song 4", player.getTracks().get(1).getTitle());

        // A short swipe leaves the row.
        touch(view, MotionEvent.ACTION_DOWN, 10, y);
        // Only 90 px of travel, under the 240 px half width, so the row stays.
        touch(view, MotionEvent.ACTION_UP, 100, y);
        assertEquals(3, player.getTracks().size());
        // The first screen is torn down by hand because the next open() replaces the controller
        // that close() would destroy.
        screen.pause().stop().destroy();

        // A mix hides what comes next, so its queue can't be reordered.
        player.setQueue(queue(100, 100, 100), 0, DataSource.MODE_MIX);
        list = open(true);
        assertFalse(((DragSortListView) list.listView).isDragEnabled());
        screen.pause().stop().destroy();

        // Nor can a queue of one track.
        player.setQueue(queue(100), 0, DataSource.MODE_ON_DEMAND);
        list = open(true);
        assertFalse(((DragSortListView) list.listView).isDragEnabled());
    }

    @Test
    public void lockedQueueTakesNoTapsAndAStoppedPlayerShowsWhatWasHeard() {
        DataSource player = PlayerManager.getInstance();
        player.setQueue(queue(100, 100), 0, DataSource.MODE_ON_DEMAND);
        // Paused before the screen opens, so it shows the just-heard title and no subtitle.
        player.pause();
        QueueFragment list = open(false);

        // Position 1 is the first track row, after the header; a locked queue turns it off for
        // taps.
        assertFalse(TrackListFragment.getAdapter(list).isEnabled(1));
        android.support.v7.app.ActionBar bar = screen.get().getSupportActionBar();
        assertEquals(Strings.getString("title.justHeard").toString(), bar.getTitle().toString());
        assertNull(bar.getSubtitle());
    }

    /**
     * Sends one event with the same down and event time straight to the view's onTouchEvent,
     * skipping dispatch, then recycles it back to the pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
