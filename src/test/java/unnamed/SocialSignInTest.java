package unnamed;

import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The social network's sign-in from a screen: without the network's app the web sign-in is
 * tried, and with the SDK's stand-ins it fails, so nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @Test
    public void authorizeFallsBackToTheWebAndReportsTheFailure() {
        final List<TwitterException> failures = new ArrayList<>();
        TwitterProvider provider = new TwitterProvider(new AuthFlow(new AuthConfig("secret"), new TwitterSessionManager()),
                new TwitterCallback<TwitterUserSession>() {
                    @Override
                    public void onSuccess(TwitterResult<TwitterUserSession> result) {
                        throw new AssertionError("signed in");
                    }

                    @Override
                    public void onFailure(TwitterException exception) {
                        failures.add(exception);
                    }
                });
        LauncherActivity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TwitterLoginHelper helper = new TwitterLoginHelper(screen, provider);

        helper.authorize();

        assertEquals(1, failures.size());
        assertTrue(failures.get(0) instanceof TwitterAuthException);
        assertEquals("Authorize failed.", failures.get(0).getMessage());
        assertFalse(provider.authFlow.state.isInProgress());
        // A result that arrives with no authorization running is not handed anywhere.
        helper.onActivityResult(140, -1, null);
        assertEquals(1, failures.size());

        // A finishing screen starts no authorization at all.
        screen.finish();
        helper.authorize();
        assertEquals(1, failures.size());
    }
}
