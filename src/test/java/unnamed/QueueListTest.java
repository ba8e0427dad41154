/*
 * Shows TrackListFragment in a LauncherActivity against the process-wide player from
 * PlayerManager. Each test sets the queue first, then builds the page with show(). The checks
 * cover the playing-row marker, tapping a row, removing a track with a snackbar undo, mix mode
 * limiting rows and skipping unavailable tracks, and the empty view. The tracks helper is also
 * used by other tests; it numbers track ids from "1" in list order.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** I3: the queue page marks the track that plays, plays a tapped track, and undoes a removal. */
@RunWith(RobolectricTestRunner.class)
public class QueueListTest {
    /**
     * Kept so close() can end the activity each test started.
     */
    private ActivityController<LauncherActivity> screen;

    /** The page stops following the process-wide player when it closes. */
    @After
    public void close() {
        // Runs the lifecycle down in order so the page stops following the shared player before
        // the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void marksThePlayingTrackAndPlaysATappedOne() {
        DataSource player = PlayerManager.getInstance();
        // Index 1 makes "Two" the playing track.
        player.setQueue(tracks("One", "Two", "Three"), 1, DataSource.MODE_ON_DEMAND);
        TrackListFragment list = show();

        assertEquals(1, TrackListFragment.getAdapter(list).playingPosition);
        // Only the playing row shows its cover marker; other rows use INVISIBLE, so they keep
        // their space.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.card_cover).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.card_cover).getVisibility());
        assertEquals("Two", ((TextView) row(list, 1).findViewById(R.id.card_title)).getText().toString());

        // A tap goes through the list's click listener; the row index is the track's.
        ListView listView = TrackListFragment.getListView(list);
        // Row 2 at position 2 with id 2, as a real list click would pass.
        listView.performItemClick(row(list, 2), 2, 2);
        // Lets the player change reach the adapter before both are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, player.getPlayingPosition());
        assertEquals(2, TrackListFragment.getAdapter(list).playingPosition);
    }

    @Test
    public void removedTrackComesBackWithUndo() {
        DataSource player = PlayerManager.getInstance();
        player.setQueue(tracks("One", "Two", "Three"), 2, DataSource.MODE_ON_DEMAND);
        TrackListFragment list = show();
        // Player panels that earlier tests' screens left may have picked the track they showed.
        player.setCurrentIndex(2, false);

        // Removing index 0 from three tracks, with index 2 playing, leaves two tracks and the
        // playing index at 1.
        list.removeTrack(0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, player.getTracks().size());
        // The playing track moved up with the queue.
        assertEquals(1, player.getPlayingPosition());
        assertEquals("Two", TrackListFragment.getAdapter(list).getTrack(0).getTitle());

        Snackbar.SnackbarLayout bar = snackbar(list);
        assertNotNull("an undo snackbar", bar);
        // The message is built from the removed track's title and artist, both set by the tracks
        // helper.
        assertEquals("One by Artist was removed from the queue.",
                ((TextView) bar.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // Undo puts "One" back at index 0, so the playing track returns to index 2 and no removal
        // stays pending.
        bar.findViewById(android.support.design.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("One", player.getTracks().get(0).getTitle());
        assertEquals(2, player.getPlayingPosition());
        assertEquals(3, TrackListFragment.getAdapter(list).getCount());
        assertNull(TrackListFragment.getPendingRemoval(list));
    }

    @Test
    public void mixShowsOnlyUpToThePlayingTrackAndUnavailableTracksDontPlay() {
        DataSource player = PlayerManager.getInstance();
        List<Track> queue = tracks("One", "Two", "Three", "Four");
        // Track one is marked unavailable so a tap on it can be checked.
        queue.get(0).unavailable = true;
        player.setQueue(queue, 1, DataSource.MODE_MIX);
        TrackListFragment list = show();

        // In mix mode with index 1 playing, only rows 0 and 1 are listed.
        assertEquals(2, TrackListFragment.getAdapter(list).getCount());
        // Tapping the unavailable track leaves playback at index 1.
        list.onTrackClicked(0);
        assertEquals(1, player.getPlayingPosition());

        // Preloading looks ten tracks ahead, up to the last one.
        assertEquals(3, TrackListFragment.getAdapter(list).getPreloadItems(1).size());

        player.setQueue(tracks(), 0, DataSource.MODE_ON_DEMAND);
        ShadowLooper.idleMainLooper();
        // After the queue empties and the looper runs, the empty view is shown.
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.track_list_empty).getVisibility());
    }

    private TrackListFragment show() {
        screen = Robolectric.buildActivity(LauncherActivity.class).setup();
        FragmentActivity activity = screen.get();
        TrackListFragment list = new TrackListFragment();
        // commitNow attaches the fragment at once, so its list view exists right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ShadowLooper.idleMainLooper();
        ListView listView = TrackListFragment.getListView(list);
        // Measuring and laying out at 480 by 800 makes the ListView create row views, which row()
        // reads as children.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
        return list;
    }

    private static View row(TrackListFragment list, int index) {
        ListView listView = TrackListFragment.getListView(list);
        // ListView children are indexed from the first visible position, so that is subtracted
        // from the adapter index.
        return listView.getChildAt(index - listView.getFirstVisiblePosition());
    }

    private static Snackbar.SnackbarLayout snackbar(TrackListFragment list) {
        // Looks for the snackbar among the content root's direct children and returns null when
        // there is none.
        ViewGroup root = (ViewGroup) list.getActivity().findViewById(android.R.id.content);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return (Snackbar.SnackbarLayout) root.getChildAt(i);
            }
        }
        return null;
    }

    static List<Track> tracks(String... titles) {
        Track[] tracks = new Track[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Ids are "1" to "n" by position, and every track has artist "Artist" and album
            // "Album".
            tracks[i] = new Track(String.valueOf(i + 1), titles[i], "Artist", "Album");
        }
        // Arrays.asList gives a fixed-size list: tracks can be changed in place, but none can be
        // added or removed.
        return Arrays.asList(tracks);
    }
}
