/*
 * Runs the profile's history deep link against the catalog server fixture for user "1001". It
 * checks that the page lists three played tracks in a fixed order, then taps one and checks what
 * the player queues and plays.
 */
package unnamed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * G5: the tracks the signed-in user played lately, as the profile's history link opens them; a
 * tap plays one with the list in the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProfileTracksTest {
    /**
     * Started before each test and stopped after it, so no fixture server outlives a test.
     */
    private CatalogServer server;

    @Before
    public void signIn() throws Exception {
        server = ServerFixture.start("1001");
        // The session id matches the user the fixture serves.
        AppConfig.getSession().id = "1001";
    }

    @After
    public void stopServer() {
        server.stop();
        AppConfig.reset();
    }

    @Test
    public void historyPageListsThePlayedTracksAndATapPlaysOne() {
        String shown = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/me/history"));
        // Comparing indexes checks the order. The first title must appear after the page's start,
        // before the second, and the second before the third.
        int night = shown.indexOf("\"Night Market\"");
        assertTrue(shown, shown.contains("\"History\"") && night > 0 && night < shown.indexOf("\"Salt and Stone\"")
                && shown.indexOf("\"Salt and Stone\"") < shown.indexOf("\"First Snow\""));

        LaunchTest.tap("Salt and Stone");
        // Tapping the middle title plays track "101" with all three listed tracks in the queue.
        assertEquals("101", PlayerManager.getInstance().getPlayingTrack().getId());
        assertEquals(3, PlayerManager.getInstance().getTracks().size());
    }
}
