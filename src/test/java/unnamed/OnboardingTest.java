/*
 * Drives the onboarding and the flow tab under Robolectric against a catalog server started for
 * each test, finding on-screen text by walking the visible view tree. setUp starts the server and
 * signs in. tearDown stops the server, resets the app config and removes the stored session token,
 * so the next test starts signed out. find does a depth-first search over visible views, and await
 * polls through ServerFixture.await until the text appears, then returns the matching view so the
 * test can click or read it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The onboarding as its link opens it (welcome, the server's channels, the artists it recommends
 * for the picks, which it keeps), and the flow tab's welcome and highlight cards.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Created in setUp and stopped in tearDown, so each test works against its own server; the
     * second launch in the onboarding test reads back what the first launch sent to it.
     */
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerFixture.start("");
        OfferScreensTest.signIn("alex@example.com", "tide-2016");
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.reset();
        // The session token left by signIn is removed and committed, so a later test in the same
        // process does not start signed in.
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
        PreferenceStore2.getInstance().commit();
    }

    /** The visible view that shows the text; null when none does. */
    private static View find(View view, String text) {
        // An invisible or gone view ends the search for its whole subtree, so text inside a hidden
        // container is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the exact full text matches: a TextView whose text merely contains the string does
        // not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the loop condition also guards the cast, so a plain View runs no
        // iterations; children are tried in order and the first depth-first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View await(final Activity screen, final String text) throws Exception {
        // Polls until the text is visible, then searches once more to hand back the view itself.
        ServerFixture.await(() -> find(screen.getWindow().getDecorView(), text) != null);
        return find(screen.getWindow().getDecorView(), text);
    }

    @Test
    public void onboardingPicksWhatTheServerRecommendsAndKeeps() throws Exception {
        // Opening the link must land on OnboardingActivity; describe supplies the failure message.
        Activity onboarding = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/onboarding");
        assertTrue(LaunchTest.describe(onboarding), onboarding instanceof OnboardingActivity);
        await(onboarding, Strings.get("onboarding.header.seeyou", "Alex Martin"));
        // Past the welcome step the click goes to the channel label's parent, the row holding it,
        // not to the label.
        await(onboarding, Strings.get("action.letgo.uppercase")).performClick();
        ((View) await(onboarding, "Pop").getParent()).performClick();
        await(onboarding, Strings.get("action.continue.uppercase")).performClick();

        // the artists of the picked channel; none picked yet holds the onboarding back
        await(onboarding, "Mira Okafor");
        // Before any artist is picked, the button shows the choose-more text filled with 1; the
        // view is kept to check later that the same button changes in place.
        TextView goOn = (TextView) await(onboarding, Strings.get("onboarding.action.choose.more", "1"));
        // Clicking stack_next is what turns the kept button into the continue action, as the
        // assertion after the next artist appears checks.
        onboarding.findViewById(R.id.stack_next).performClick();
        await(onboarding, "The Tidal Lines");
        assertEquals(Strings.get("action.continue.uppercase"), goOn.getText().toString());
        goOn.performClick();
        // The onboarding ends by finishing its activity, so the test waits for that rather than
        // for a new screen.
        ServerFixture.await(onboarding::isFinishing);

        // the server kept the picks: the channel comes picked the next time
        onboarding = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/onboarding");
        await(onboarding, Strings.get("action.letgo.uppercase")).performClick();
        ViewGroup pop = (ViewGroup) await(onboarding, "Pop").getParent();
        // In each channel row the third child is visible for the channel picked in the first run
        // and invisible for a channel that was not picked.
        assertEquals(View.VISIBLE, pop.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, ((ViewGroup) await(onboarding, "Folk").getParent()).getChildAt(2).getVisibility());
    }

    @Test
    public void flowTabShowsTheWelcomeCardsWhichStartTheFlow() throws Exception {
        Activity main = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/home");
        LaunchTest.tap(Strings.get("title.flow.uppercase").toString());
        await(main, Strings.get("flow.header.welcome"));
        await(main, Strings.get("action.start"));
        LaunchTest.tap(Strings.get("action.flow.start.uppercase").toString());
        // The start action must leave a play request scoped to the flow; the shared player's queue
        // is then emptied so later tests do not inherit it.
        PlayRequest playing = PlayerManager.getInstance().getPlayRequest();
        assertSame(PlayScope.FLOW, playing.scope);
        PlayerManager.getInstance().setQueue(java.util.Collections.<Track>emptyList(), 0, DataSource.MODE_ON_DEMAND);
    }
}
