package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The onboarding as its link opens it (welcome, the server's channels, the artists it recommends
 * for the picks, which it keeps), and the flow tab's welcome and highlight cards.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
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
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
        PreferenceStore2.getInstance().commit();
    }

    /** The visible view that shows the text; null when none does. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View await(final Activity screen, final String text) throws Exception {
        ServerFixture.await(() -> find(screen.getWindow().getDecorView(), text) != null);
        return find(screen.getWindow().getDecorView(), text);
    }

    @Test
    public void onboardingPicksWhatTheServerRecommendsAndKeeps() throws Exception {
        Activity onboarding = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/onboarding");
        assertTrue(LaunchTest.describe(onboarding), onboarding instanceof OnboardingActivity);
        await(onboarding, Strings.get("onboarding.header.seeyou", "Alex Martin"));
        await(onboarding, Strings.get("action.letgo.uppercase")).performClick();
        ((View) await(onboarding, "Pop").getParent()).performClick();
        await(onboarding, Strings.get("action.continue.uppercase")).performClick();

        // the artists of the picked channel; none picked yet holds the onboarding back
        await(onboarding, "Mira Okafor");
        TextView goOn = (TextView) await(onboarding, Strings.get("onboarding.action.choose.more", "1"));
        onboarding.findViewById(R.id.stack_next).performClick();
        await(onboarding, "The Tidal Lines");
        assertEquals(Strings.get("action.continue.uppercase"), goOn.getText().toString());
        goOn.performClick();
        ServerFixture.await(onboarding::isFinishing);

        // the server kept the picks: the channel comes picked the next time
        onboarding = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/onboarding");
        await(onboarding, Strings.get("action.letgo.uppercase")).performClick();
        ViewGroup pop = (ViewGroup) await(onboarding, "Pop").getParent();
        assertEquals(View.VISIBLE, pop.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, ((ViewGroup) await(onboarding, "Folk").getParent()).getChildAt(2).getVisibility());
    }

    @Test
    public void flowWelcomeCardsShowTheUsersArtistsAndStartTheFlow() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FlowWelcomePage()).commitNow();
        await(tab, Strings.get("flow.header.welcome"));
        await(tab, Strings.get("title.flow"));
        View start = await(tab, Strings.get("action.flow.start.uppercase"));
        while (!start.isClickable()) {
            start = (View) start.getParent();
        }
        start.performClick();
        Intent flow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("autoplay", flow.getStringExtra("action"));
    }
}
