/*
 * Builds LyricsAdapter over fixed lyric data and shows it in a tall RecyclerView, so every row is
 * laid out and child index equals adapter position. An ObservableState and a
 * DefaultScrollController made from it are shared with the adapter. A tap on a synced line moves
 * the controller and marks that line highlighted, while a state disabled before the adapter is
 * made ignores taps. The second argument of TrackInfo decides the layout: 0 gives a ready row
 * before the lines, 1 gives plain lines with no header.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.deezer.android.ui.widget.player.LyricsGetReadyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * I4: synchronised lyrics show a "get ready" row, the lines and the copyright; a tapped line
 * becomes the one followed and is drawn highlighted. Plain lyrics have no header, and a list made
 * while following is off does not take taps.
 */
@RunWith(RobolectricTestRunner.class)
public class LyricsTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void tappedSyncedLineIsHighlighted() {
        ObservableState state = new ObservableStateImpl(true);
        ScrollController scroll = DefaultScrollController.create(state);
        LyricsAdapter adapter = new LyricsAdapter(state, scroll);
        adapter.lyricsData = lyrics(0);
        // The controller is handed the adapter once its data is set.
        scroll.updateLength(adapter);
        RecyclerView list = show(adapter);

        assertEquals(5, adapter.getItemCount());
        // The countdown runs up to the first line, at 5000 ms, so fewer than all three dots are
        // lit.
        LyricsGetReadyView ready = ((ReadyItemView) list.getChildAt(0)).getIconView();
        // The countdown runs to the first line's time.
        assertTrue(ready.getLitDots() < 3);
        assertEquals("Lyrics Licensed & Provided by LyricFind\n© 2019\nSome Publisher", text(list, 4).toString());
        assertPlain(list, 1);
        assertPlain(list, 2);

        // Row 2 holds the second line: the controller's position becomes line index 1 (row minus
        // the ready row) and its target becomes row 2.
        list.getChildAt(2).performClick();
        assertEquals(1, scroll.getPosition());
        assertEquals(2, scroll.getTarget());
        // Rows already bound keep their old look, so the adapter is refreshed and laid out again
        // before the highlight is checked.
        adapter.notifyDataSetChanged();
        layout(list);
        assertPlain(list, 1);
        CharSequence line = text(list, 2);
        assertEquals("second line", line.toString());
        ClickableSpanHolder span = ((Spanned) line).getSpans(0, line.length(), ClickableSpanHolder.class)[0];
        assertTrue(span.highlighted);
        // A highlighted line has a clickable span and is drawn in opaque black; assertPlain
        // expects opaque white and no span.
        assertEquals(0xFF000000, ((TextView) list.getChildAt(2)).getCurrentTextColor());
        assertPlain(list, 3);
    }

    @Test
    public void plainLyricsAndDisabledFollowing() {
        ObservableState state = new ObservableStateImpl(true);
        ScrollController scroll = DefaultScrollController.create(state);
        LyricsAdapter adapter = new LyricsAdapter(state, scroll);
        adapter.lyricsData = lyrics(1);
        RecyclerView list = show(adapter);
        assertEquals(4, adapter.getItemCount());
        assertEquals(R.id.view_type_lyrics_line, adapter.getItemViewType(0));
        assertEquals("first line", text(list, 0).toString());
        assertEquals(R.id.view_type_lyrics_copyright, adapter.getItemViewType(3));

        // Following is off before this adapter is made, so the tap on row 1 leaves the controller
        // at -1.
        state.setEnabled(false);
        LyricsAdapter synced = new LyricsAdapter(state, scroll);
        synced.lyricsData = lyrics(0);
        list = show(synced);
        list.getChildAt(1).performClick();
        assertEquals(-1, scroll.getPosition());

        // No lyrics: no rows.
        synced.lyricsData = null;
        assertEquals(0, synced.getItemCount());
    }

    @Test
    public void theCopyrightRowFollowsTheLyricsOfTheNextTrack() {
        ObservableState state = new ObservableStateImpl(true);
        LyricsAdapter adapter = new LyricsAdapter(state, DefaultScrollController.create(state));
        adapter.lyricsData = lyrics(1);
        RecyclerView list = show(adapter);

        adapter.lyricsData = new TrackInfo("200", 1, Arrays.asList(new LyricLine("another song", 0L)), "Other Label", "2021");
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals("Lyrics Licensed & Provided by LyricFind\n© 2021\nOther Label", text(list, 1).toString());
    }

    /**
     * The second TrackInfo argument picks the kind of lyrics: 0 for synced with a ready row, 1 for
     * plain.
     */
    private static TrackInfo lyrics(int state) {
        return new TrackInfo("100", state, Arrays.asList(new LyricLine("first line", 5000L),
                new LyricLine("second line", 8000L), new LyricLine("third line", 12000L)), "Some Publisher", "2019");
    }

    private RecyclerView show(LyricsAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    /**
     * The 2000 px height holds every row, so no row is recycled and getChildAt(row) is the view
     * for that adapter position.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private static CharSequence text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row)).getText();
    }

    /**
     * Fails if the row has a colour other than opaque white or carries any clickable span.
     */
    private static void assertPlain(RecyclerView list, int row) {
        TextView line = (TextView) list.getChildAt(row);
        assertEquals(0xFFFFFFFF, line.getCurrentTextColor());
        assertFalse(line.getText() instanceof Spanned
                && ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpanHolder.class).length > 0);
    }
}
