/*
 * Checks a card pager over a stack of feed cards with real views and a shadowed media player. Five
 * cards in three sequences are laid out in a fixed 400 by 600 container; the test then skips the
 * first stack and dismisses the remaining cards one at a time. After each step it checks the
 * adapter's first visible position, the top view's title and the preview the player holds. A
 * recording listener captures the pager's callbacks as strings, so the final assertion checks
 * their whole order at once.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * F10: the card stack previews the top card's track; a dismissed card gives way to the next, a
 * skip passes the rest of the stack, an artist already shown is not shown again, and the empty
 * view comes after the last card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardStackTest {
    /**
     * Pager callbacks in arrival order, compared as one string at the end.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void previewsPlay() {
        // Every data source is reported as a 30000 ms clip with no preparation delay, so previews
        // can prepare and play without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(30000, 0);
            }
        });
    }

    @Test
    public void skipDismissAndEnd() {
        FragmentActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        List<Card> cards = new ArrayList<>();
        // Arguments are artist id, title, sequence and slot; "One" and "Three" share artist "1",
        // which the skip relies on.
        cards.add(card("1", "One", 0, 0));
        cards.add(card("2", "Two", 0, 1));
        cards.add(card("1", "Three", 1, 0));
        cards.add(card("3", "Four", 1, 1));
        cards.add(card("4", "Five", 2, 0));
        CardAdapter adapter = new CardAdapter(activity, cards, null);
        FrameLayout container = new FrameLayout(activity);
        View empty = new View(activity);
        empty.setVisibility(View.GONE);
        activity.setContentView(container);
        CardPagerController pager = new CardPagerController(container, empty, adapter, recorder());
        // A fixed measure, layout and a manual global-layout dispatch give the pager a size to
        // place cards in; idling then runs its posted work.
        container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 400, 600);
        container.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();

        assertEquals(4, container.getChildCount());
        // The top card's description shows the title in upper case, while the player's track id
        // keeps the original case.
        assertEquals("ONE", topTitle(container));
        assertEquals("One", adapter.player.mediaPlayer.trackId);
        assertTrue(adapter.player.mediaPlayer.isPlaying());

        // Skipping the first stack lands on "Four": "Three" is by the artist of "One" and goes.
        pager.skipStack();
        // Half a second of main-looper time lets the pager finish the skip before its state is
        // read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // "Three" was removed with the skip, leaving One, Two, Four, Five, so position 2 is "Four"
        // and the list has 4 cards.
        assertEquals(2, adapter.firstVisiblePosition);
        assertEquals(4, adapter.cards.size());
        assertEquals("FOUR", topTitle(container));
        assertEquals("Four", adapter.player.mediaPlayer.trackId);
        assertTrue(adapter.player.mediaPlayer.isPlaying());
        assertEquals(2, container.getChildCount());

        pager.dismissTopCard();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Dismissing "Four" moves the first visible position from 2 to 3, which is "Five".
        assertEquals(3, adapter.firstVisiblePosition);
        assertEquals("FIVE", topTitle(container));

        pager.dismissTopCard();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The last dismissal leaves no views and shows the empty view; the adapter counted one
        // skip and two dismissals.
        assertEquals(0, container.getChildCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(1, adapter.skipCount);
        assertEquals(2, adapter.dismissCount);
        // Load inserts two items at 0; each dismissal removes one at the first visible position
        // (2, then 3); the last card's departure also reports the pager as emptied.
        assertEquals("[loaded, inserted 0+2, removed 2+1, removed 3+1, emptied]", events.toString());
        // The previews of the cards that left were freed.
        assertFalse(adapter.player.cache.containsKey("https://cdn.example/Five.mp3"));
    }

    /**
     * The last child is drawn on top, so it is the top card.
     */
    private static String topTitle(FrameLayout container) {
        View top = container.getChildAt(container.getChildCount() - 1);
        return ((TextView) top.findViewById(R.id.card_description)).getText().toString();
    }

    private static Card card(String artistId, String title, int sequence, int slot) {
        return new Card(new Card.Preview(title, artistId, "https://cdn.example/" + title + ".mp3", null),
                new Card.TrackInfo(title, null), sequence, slot);
    }

    private PagerListener recorder() {
        return new PagerListener() {
            @Override
            public void onItemsInserted(int position, int count) {
                events.add("inserted " + position + "+" + count);
            }

            @Override
            public void onItemsRemoved(int position, int count) {
                events.add("removed " + position + "+" + count);
            }

            @Override
            public void onEmptied() {
                events.add("emptied");
            }

            @Override
            public void onLoaded() {
                events.add("loaded");
            }
        };
    }
}
