/*
 * Robolectric tests of text and list-item helpers: text folding through TextNormalizer and
 * TextPipeline steps, Parcelable round trips of three item types, RelativeTimeItem display text,
 * and an EmptyStateAdapter that shows its message while the only wrapped item is one built with
 * false. The parcel helper writes a value and rewinds the parcel so that CREATOR reads from the
 * start. The span helper builds a RelativeTimeItem whose abstract parts do nothing, with only
 * count and unit set.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules of list items and texts: search text folding, parcelled items, time spans, empty lists. */
@RunWith(RobolectricTestRunner.class)
public class ItemRulesTest {

    @Test
    public void searchTextIsFoldedTrimmedAndSpaced() {
        // Accents are folded, surrounding whitespace is trimmed and inner runs of whitespace
        // become one space; a null input gives null.
        assertEquals("Beyonce Knowles", TextNormalizer.normalize("  Beyoncé \t Knowles\n"));
        assertNull(TextNormalizer.normalize(null));
        TextPipeline pipeline = new TextPipeline(TextPipeline.TextStep.FOLD, TextPipeline.TextStep.REMOVE_EXTRA_SPACES,
                TextPipeline.TextStep.TRIM, TextPipeline.TextStep.LOWER_CASE);
        Locale device = Locale.getDefault();
        try {
            // Under the Turkish locale, a locale-sensitive lower-casing would turn "II" into
            // dotless letters, so the expected "ii" shows that LOWER_CASE does not depend on the
            // default locale; the finally block restores the device locale.
            Locale.setDefault(new Locale("tr"));
            assertEquals("emile zola ii", pipeline.apply("\tÉMILE   Zola  II "));
        } finally {
            Locale.setDefault(device);
        }
        // Without trimming, a run of whitespace at an end becomes one space.
        assertEquals(" a b ", new TextPipeline(TextPipeline.TextStep.REMOVE_EXTRA_SPACES).apply("\n a\tb \n"));
    }

    @Test
    public void itemsSurviveAParcel() {
        StreamItem stream = new StreamItem("4", "77", "Live set");
        StreamItem copy = StreamItem.CREATOR.createFromParcel(parcel(stream));
        assertEquals("77", copy.getId());
        assertEquals("Live set", copy.getTitle());
        assertEquals(MediaTypes.STREAM, copy.getType());
        // After the round trip, a stream item cannot play and has no fallback URL.
        assertFalse(copy.canPlay());
        assertNull(copy.getFallbackUrl());
        // Explicit by type: the default stream type is not, any other is (even with id "4").
        assertFalse(copy.isExplicitContent());
        assertTrue(new StreamItem("9", "4", "Late show").isExplicitContent());

        TrackFeedItem track = new TrackFeedItem("0", "100", "Morning");
        track.data.artistName = "Ann";
        // 215000 ms, that is 3 minutes 35 seconds, must come back exactly as a long.
        track.data.durationMillis = 215000L;
        track.data.talkEpisode = true;
        TrackFeedItem trackCopy = TrackFeedItem.CREATOR.createFromParcel(parcel(track));
        assertEquals("Ann", trackCopy.getArtistName());
        assertEquals(215000L, trackCopy.getDurationMillis());
        assertTrue(trackCopy.isTalkEpisode());
        assertEquals(MediaTypes.TRACK, trackCopy.getType());

        // A null text must survive the parcel as null, not as an empty string.
        LabeledText text = LabeledText.CREATOR.createFromParcel(parcel(new LabeledText("Quality", 3, null)));
        assertEquals("Quality", text.label);
        assertEquals(3, text.value);
        assertNull(text.text);
    }

    @Test
    public void timeSpansAndEmptyLists() {
        // The count picks the unit's form: count "1" with "m" reads "1 month", and count "3" with
        // "w" reads "3 weeks".
        assertEquals("1 month", span("1", "m").getDisplayText().toString());
        assertEquals("3 weeks", span("3", "w").getDisplayText().toString());
        // An unknown unit or count shows the count as it is.
        assertEquals("3", span("3", "q").getDisplayText().toString());
        // A null count makes the item invalid, whatever the unit.
        assertFalse(span(null, "d").isValid());

        EmptyStateAdapter.ItemsAdapter items = new EmptyStateAdapter.ItemsAdapter();
        // A one-element array holds a counter that the anonymous listener can change.
        final int[] taps = {0};
        EmptyStateAdapter adapter = new EmptyStateAdapter(items, "Nothing here", new EmptyStateAdapter.StateListener() {
            @Override
            public void onEmpty() {
                taps[0]++;
            }
        });
        items.items.add(new AdapterItem("Header", false));
        // Without this notification the wrapping adapter would keep its earlier count.
        items.notifyDataSetChanged();
        assertEquals(1, adapter.getCount());
        assertEquals("Nothing here", adapter.getItem(0));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A null convertView makes getView build a fresh row, and clicking that row calls onEmpty
        // exactly once.
        adapter.getView(0, null, parent).performClick();
        assertEquals(1, taps[0]);

        items.items.add(new AdapterItem("Song", true));
        items.notifyDataSetChanged();
        // Once an item built with true is added, the message row gives way: the count is 2 and
        // position 1 holds that item.
        assertEquals(2, adapter.getCount());
        assertEquals("Song", ((AdapterItem) adapter.getItem(1)).label);
    }

    private static Parcel parcel(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds the parcel so that the read starts at the first written value.
        parcel.setDataPosition(0);
        return parcel;
    }

    private static RelativeTimeItem span(String count, String unit) {
        // Every abstract part returns null or does nothing; only count and unit matter to the
        // assertions.
        RelativeTimeItem item = new RelativeTimeItem("Trial") {
            @Override
            public View createView(LayoutInflater layoutInflater) {
                return null;
            }

            @Override
            public View createDetailView(LayoutInflater layoutInflater, ViewContainer container) {
                return null;
            }

            @Override
            public void bind(Context context, PaywallRestriction paywallRestriction) {
            }

            @Override
            public String[] getArgs() {
                return null;
            }
        };
        item.count = count;
        item.unit = unit;
        return item;
    }
}
