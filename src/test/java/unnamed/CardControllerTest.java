/*
 * Exercises a feed card controller: it inflates the card layout in a bare activity, binds a stub
 * card and a recording listener, then drives the cover with synthetic touch sequences and the
 * buttons with clicks. The recorder turns each callback into a short string that includes the
 * bound card's title, so one list comparison checks both the order of the events and which card
 * each one carried. Binding a second card partway through checks that later callbacks carry it.
 * Clearing the listener at the end checks that nothing more is recorded.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.deezer.android.ui.widget.feed.FeedCardCoverMainLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A feed card: its cover is swiped away or tapped, and its buttons tell the listener. */
@RunWith(RobolectricTestRunner.class)
public class CardControllerTest {

    /** Writes down what it hears, with the title of the card it got. */
    static final class Recorder implements CardListener {
        /**
         * Events in order of arrival; the final assertions compare the whole list and its size, so
         * each callback adds exactly one entry.
         */
        final List<String> heard = new ArrayList<>();

        /**
         * A null card is written as "-" so the entry still names a card slot; none of the expected
         * events use it.
         */
        private void add(String event, FadeCallback card) {
            heard.add(event + " " + (card == null ? "-" : card.getTitle()));
        }

        /**
         * The overload without a card records a bare "view"; the expected list shows the card_view
         * button arriving here rather than in the card overload.
         */
        @Override public void onViewClick(View view) { heard.add("view"); }
        /**
         * The cover tap arrives through this overload, so it is recorded as "cover" with the bound
         * title.
         */
        @Override public void onViewClick(View view, FadeCallback card) { add("cover", card); }
        @Override public void onPlayClick(FadeCallback card) { add("play", card); }
        @Override public void onMoreClick(FadeCallback card) { add("more", card); }
        @Override public void onShareClick(FadeCallback card) { add("share", card); }
        @Override public void onAddClick(FadeCallback card) { add("add", card); }
        /**
         * Swipe start and end carry no card; a swipe that hides the card records "hide" between
         * them, as the expected list shows for the long drag.
         */
        @Override public void onSwipeStart() { heard.add("swipe start"); }
        @Override public void onRemoveClick(FadeCallback card) { add("remove", card); }
        @Override public void onSwipeEnd() { heard.add("swipe end"); }
        @Override public void onEditClick(FadeCallback card) { add("edit", card); }
        /**
         * A press held past the long-press time is recorded as "hold".
         */
        @Override public boolean onLongClick(FadeCallback card) { add("hold", card); return true; }
        @Override public void onDownloadClick(FadeCallback card) { add("download", card); }
        @Override public void onFavoriteClick(FadeCallback card) { add("favorite", card); }
        @Override public void onPinClick(FadeCallback card) { add("pin", card); }
        @Override public void onHideClick(FadeCallback card) { add("hide", card); }
    }

    /**
     * A card with only a title; subtitle and cover are null, so binding here runs with neither.
     */
    static FadeCallback card(final String title) {
        return new FadeCallback() {
            @Override public CharSequence getTitle() { return title; }
            @Override public CharSequence getSubtitle() { return null; }
            @Override public Object getCover() { return null; }
        };
    }

    /**
     * Sends down, two moves and up, 10 ms apart and sharing one down time, moving the pointer dx
     * horizontally and 2 px down. With dx 0 the pointer never leaves x 10, which the test uses as
     * a tap.
     */
    private static void drag(View cover, float dx) {
        long t = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10 + dx / 2, 12, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10 + dx, 12, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10 + dx, 12, 0));
    }

    @Test
    public void swipesTapsAndButtonsReachTheListenerWithTheBoundCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.card_feed, null);
        // On screen, so that the held press is timed by the window's looper.
        activity.setContentView(view);
        // Idling lets layout run so the cover has a real width before the drags use it.
        ShadowLooper.idleMainLooper();
        CardController controller = new CardController(view);
        Recorder listener = new Recorder();
        controller.bind(card("Night Market"), listener);
        assertEquals("Night Market", ((TextView) view.findViewById(R.id.card_title)).getText().toString());
        FeedCardCoverMainLayout cover = (FeedCardCoverMainLayout) view.findViewById(R.id.card_cover);

        // A short drag puts the cover back; one past a third of its width hides the card.
        int width = cover.getWidth();
        // A sixth of the width is under the one-third threshold, so the cover snaps back: with a
        // width of 300 the drag is 50 px and the translation returns to 0.
        drag(cover, width / 6f);
        assertEquals(0f, cover.getTranslationX(), 0f);
        // Half the width passes the threshold, so the cover stays at the full drag (-150 for a
        // width of 300) and the listener hears "hide" between the swipe events.
        drag(cover, -width / 2f);
        assertEquals(-width / 2f, cover.getTranslationX(), 0f);
        // A tap, and a press held past the long-press time.
        drag(cover, 0);
        // The down is held while the main looper runs for one second, past the long-press time,
        // and the up comes 1000 ms later; this gives "hold" after the tap's "cover".
        long t = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));

        // Play and more put the cover back before telling the listener.
        view.findViewById(R.id.card_play).performClick();
        // The cover was still shifted by the earlier long drag; play resets its translation to 0.
        assertEquals(0f, cover.getTranslationX(), 0f);
        view.findViewById(R.id.card_more).performClick();
        view.findViewById(R.id.card_view).performClick();
        view.findViewById(R.id.card_share).performClick();
        // Rebinding keeps the listener but changes the card, so the favorite click reports
        // "Undertow".
        controller.bind(card("Undertow"), listener);
        view.findViewById(R.id.card_favorite).performClick();
        assertEquals(java.util.Arrays.asList("swipe start", "swipe end", "swipe start", "hide Night Market", "swipe end",
                "cover Night Market", "hold Night Market", "play Night Market", "more Night Market", "view",
                "share Night Market", "favorite Undertow"), listener.heard);

        // Without a listener the buttons and gestures do nothing.
        controller.setListener(null);
        // With the listener gone, neither the remove click nor a drag past the threshold adds an
        // entry, so the count stays at the 12 asserted above.
        view.findViewById(R.id.card_remove).performClick();
        drag(cover, -width / 2f);
        assertTrue(listener.heard.size() == 12);
    }
}
