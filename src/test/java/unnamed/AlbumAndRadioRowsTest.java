/*
 * Robolectric tests build each row binder's view holder in a plain activity and bind a model to
 * it. They then check the views the row shows and that taps reach the factory. The cover rows hand
 * both taps and long presses to an album factory. The radio row marks the entry that matches the
 * playing track and hands a tapped radio on as a track item.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Album cover rows and radio rows: they show their item and hand a tapped one on.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumAndRadioRowsTest {
    @Test
    public void coverRowShowsTheAlbumAndHandsATappedOneOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<AlbumModel> tapped = new ArrayList<>();
        final List<AlbumModel> held = new ArrayList<>();
        // The factory records every album it receives. It returns true from the long-click
        // callback, which is why performLongClick reports the press as handled.
        AlbumFactory factory = new AlbumFactory() {
            @Override
            public void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
                tapped.add(album);
            }

            @Override
            public boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
                held.add(album);
                return true;
            }
        };
        AlbumModel album = new AlbumModel();
        album.id = "302127";
        album.title = "Discovery";
        album.artistName = "Daft Punk";
        // The album is marked synced, so a binder that shows the kept-on-device mark displays it.
        album.synced = true;

        CoverItemBinder library = new CoverItemBinder(factory, 9);
        CoverViewHolder row = (CoverViewHolder) library.createViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        // An empty payload list makes this a full bind of the row.
        library.bindViewHolder(album, row, Collections.emptyList());
        assertEquals("Discovery", ((TextView) row.itemView.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Daft Punk", ((TextView) row.itemView.findViewById(R.id.item_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.album_synced).getVisibility());
        row.itemView.performClick();
        assertTrue(row.itemView.performLongClick());
        // Exactly one tap arrived, carrying the bound album. The long press got the same instance.
        assertEquals(Collections.singletonList(album), tapped);
        assertSame(album, held.get(0));

        // The plain variant leaves the kept-on-device mark off.
        CoverItemBinder plain = new CoverItemBinder(factory, 1);
        CoverViewHolder other = (CoverViewHolder) plain.createViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        plain.bindViewHolder(album, other, Collections.emptyList());
        assertEquals(View.GONE, other.itemView.findViewById(R.id.album_synced).getVisibility());
    }

    @Test
    public void radioRowMarksThePlayingRadioAndHandsATappedOneOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<TrackItem> tapped = new ArrayList<>();
        IndexedTrack playing = new IndexedTrack();
        // The playing track is a theme radio with id 800, so only a radio with that id should
        // count as playing.
        playing.track = new TrackItem(SocialMixType.THEME_RADIO, "800");
        playing.index = 2;
        TrackItemBinder2 binder = new TrackItemBinder2(new TrackItemFactory() {
            @Override
            public void onItemClicked(@NonNull TrackItem item) {
                tapped.add(item);
            }
        }, playing);
        TrackItemViewHolder row = (TrackItemViewHolder) binder.createViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));

        // The radio's id matches the playing track, and the row reports playing state 2.
        binder.bindViewHolder(new Radio("800", "Coastal Radio", false), row, Collections.emptyList());
        assertEquals(2, row.view.getPlayingState());
        row.itemView.performClick();
        // The tap hands on a new track item that is equal by type and id, so the comparison relies
        // on TrackItem equality.
        assertEquals(Collections.singletonList(new TrackItem(SocialMixType.THEME_RADIO, "800")), tapped);
        // The same holder is rebound with another radio. Its playing state must go back to 0, so
        // binding resets the mark as well as setting it.
        binder.bindViewHolder(new Radio("801", "Indie Evenings", false), row, Collections.emptyList());
        assertEquals(0, row.view.getPlayingState());
    }
}
