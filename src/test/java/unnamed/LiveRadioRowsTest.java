/*
 * Robolectric tests for live-genre rows and live stream items. Rows from both binders are created
 * and bound directly against a FrameLayout inside a set-up activity. A factory adds each tapped
 * genre to a list, so taps can be checked in order. The stream test checks that a genre with no
 * address is refused, then builds an item and passes it through a Parcel.
 */
package unnamed;

import android.app.Activity;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * F9: live genres are listed as "on air" rows (a title or a label) with their description, and a
 * tapped row hands its genre on; a live genre becomes a stream item with its addresses by quality,
 * and one without any address is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRadioRowsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity, parent
     * and tap list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final List<Genre> tapped = new ArrayList<>();
    private final LiveRadioFactory factory = new LiveRadioFactory() {
        @Override
        public void onLiveRadioClicked(@NonNull Genre genre) {
            tapped.add(genre);
        }
    };

    /**
     * Sets only id, title and description; the stream test adds the live flag, cover and addresses
     * itself.
     */
    private static Genre genre(String id, String title, String description) {
        Genre genre = new Genre();
        genre.id = id;
        genre.title = title;
        genre.description = description;
        return genre;
    }

    @Test
    public void liveRowsShowTheGenreOnAirAndHandItOnWhenTapped() {
        LiveRadioBinder binder = new LiveRadioBinder(factory);
        LiveRadioViewHolder row = (LiveRadioViewHolder) binder.createViewHolder(LayoutInflater.from(activity), parent);
        Genre jazz = genre("7", "Jazz", "Live from the club");
        // An empty payload list asks for a full bind. The on-air text goes in the title and the
        // genre's title in the subtitle.
        binder.bindViewHolder(jazz, row, Collections.emptyList());
        assertEquals(Strings.get("title.liveradio.onair.uppercase").toString(), row.title.getText().toString());
        assertEquals("Jazz", row.subtitle.getText().toString());
        assertEquals(View.VISIBLE, row.description.getVisibility());
        row.itemView.performClick();
        assertEquals(Collections.singletonList(jazz), tapped);

        // Rebinding the same holder, as recycling would, with an empty description hides that
        // view.
        binder.bindViewHolder(genre("8", "Rock", ""), row, Collections.emptyList());
        assertEquals(View.GONE, row.description.getVisibility());

        // The label variant puts the on-air text on its label and clears a recycled description.
        LiveRadioLabelBinder labels = new LiveRadioLabelBinder(factory);
        LiveRadioLabelViewHolder labelRow = (LiveRadioLabelViewHolder) labels.createViewHolder(LayoutInflater.from(activity), parent);
        labels.bindViewHolder(jazz, labelRow, Collections.emptyList());
        assertEquals(Strings.get("title.liveradio.onair.uppercase").toString(), labelRow.label.getText().toString());
        assertEquals("Live from the club", labelRow.description.getText().toString());
        // A null description is written as "" as well as hidden, so no text from the earlier genre
        // remains.
        labels.bindViewHolder(genre("8", "Rock", null), labelRow, Collections.emptyList());
        assertEquals("", labelRow.description.getText().toString());
        assertEquals(View.GONE, labelRow.description.getVisibility());
        labelRow.itemView.performClick();
        // Index 1 because the first row's tap already added jazz to the list.
        assertEquals("8", tapped.get(1).getId());
    }

    @Test
    public void liveGenreBecomesAStreamWithItsAddressesAndNeedsOne() {
        Genre station = genre("900", "Coastal Live", "Waves and songs");
        // Live and with a cover, but with no stream address yet, so building the item must throw.
        station.live = true;
        station.coverMd5 = "abc123";
        try {
            LiveStreamItem.fromLiveStreamingData(station);
            fail("a station without an address is refused");
        } catch (IllegalArgumentException expected) {
            // expected
        }
        // Addresses are stored by number, 64 and 128, and getStreamUrl looks one up by that same
        // number.
        station.streamUrls.put(64, "http://127.0.0.1:1/live/900-64.mp3");
        station.streamUrls.put(128, "http://127.0.0.1:1/live/900-128.mp3");

        LiveStreamItem item = LiveStreamItem.fromLiveStreamingData(station);
        assertEquals("900", item.getId());
        assertEquals("6", item.getTypeCode());
        assertTrue(item.isLive());
        assertFalse(item.isExplicitContent());
        assertEquals("Waves and songs", item.getDescription());
        assertEquals("http://127.0.0.1:1/live/900-128.mp3", item.getStreamUrl(128).url);

        // A parcelled item keeps its addresses but not whether it is on air.
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinding to the start is needed, or createFromParcel would begin reading after the
        // written data.
        parcel.setDataPosition(0);
        LiveStreamItem copy = LiveStreamItem.CREATOR.createFromParcel(parcel);
        // Recycled only after reading, since the copy has been built by then.
        parcel.recycle();
        assertEquals("http://127.0.0.1:1/live/900-64.mp3", copy.getStreamUrl(64).url);
        assertFalse(copy.isLive());
    }
}
