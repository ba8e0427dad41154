/*
 * Checks that a restricted-track message appears only on every third tap and that its button opens
 * the offers. The test taps a track view through a `NoModSnackbar`, idles the main looper so the
 * message shows, and searches the window's view tree for the message text. Seven taps give the
 * show count, then two more taps leave a message up for its button to be pressed. The
 * started-activity record then shows which screen opened and with what origin.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * K5, upsell on restricted tracks: every third tap on a track the offer doesn't play shows the
 * "subscribe" message, whose button opens the offers with the place the user came from.
 */
@RunWith(RobolectricTestRunner.class)
public class NoModSnackbarTest {

    @Test
    public void everyThirdTapOnADisabledTrackOffersToSubscribe() {
        // A real `LauncherActivity` gives the message a window with a decor view, which `messages`
        // and `find` walk.
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View track = activity.findViewById(R.id.content);
        // A threshold of 3 means taps 3, 6, 9 show the message; the origin given here must reach
        // the offers as the `EXTRA_ORIGIN` value "SEARCH" checked at the end.
        NoModSnackbar snackbar = new NoModSnackbar(3, "search_origin");

        List<Integer> shownAfter = new ArrayList<>();
        for (int tap = 1; tap <= 7; tap++) {
            snackbar.onDisabledClick(track);
            // The message is shown through the main looper, so without idling `messages` would
            // still find nothing.
            ShadowLooper.idleMainLooper();
            if (!messages(activity).isEmpty()) {
                shownAfter.add(tap);
                // the message goes after 7 s
                ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
                assertEquals(0, messages(activity).size());
            }
        }
        // Trace: taps 1 and 2 show nothing, tap 3 shows one, 4 and 5 nothing, tap 6 shows one, tap
        // 7 starts the next group of three.
        assertEquals("[3, 6]", shownAfter.toString());
        // Taps 8 and 9 complete the group that tap 7 started, so tap 9 shows the message; it is
        // not idled away, so its button is still in the tree.
        snackbar.onDisabledClick(track);
        snackbar.onDisabledClick(track);
        ShadowLooper.idleMainLooper();
        assertEquals("[To play a specific track, you need Premium+]", messages(activity).toString());

        // the button opens the offers, telling them the user came from the search
        Button subscribe = (Button) find(activity.getWindow().getDecorView(), "UPGRADE");
        // The click only records the start in Robolectric's application shadow, so the intent is
        // read from there instead of from a new activity.
        subscribe.performClick();
        Intent offers = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OffersActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("SEARCH", offers.getStringExtra("EXTRA_ORIGIN"));
    }

    /**
     * Each matching text view adds one entry, so the list's size is how many copies of the message
     * are on screen, and the `toString` shows the text itself.
     */
    private static List<String> messages(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), "To play a specific track, you need Premium+", texts);
        return texts;
    }

    /**
     * Walks depth first over every descendant, matching on the exact full text; a partial text
     * does not count.
     */
    private static void collect(View view, String text, List<String> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /**
     * Returns the first exact match in depth-first order, or null when none is found; the caller
     * casts and clicks it straight away, so a missing button ends the test with an exception.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
