/*
 * Runs the app against a local catalog server started for one user id, signs that id into the
 * session, and drives screens by their visible labels through LaunchTest. One test opens the
 * uploaded-tracks list from the playlists page, checks its order before and after a sort pick,
 * narrows it with a search and plays a row. The other switches to a second user and checks the
 * empty-list message. Order is checked by comparing the positions of quoted titles in the text
 * that describes the top screen.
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
 * G6: the tracks the signed-in user uploaded, as the playlists list's "My MP3s" row opens them:
 * sorted by the picked option, narrowed by the search, and a tap plays one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PersonalTracksTest {
    private CatalogServer server;

    @Before
    public void signIn() throws Exception {
        server = ServerFixture.start("1001");
        AppConfig.getSession().id = "1001";
    }

    @After
    public void stopServer() {
        server.stop();
        AppConfig.reset();
    }

    @Test
    public void myMp3sListsTheUploadsSortsSearchesAndPlays() {
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlists");
        LaunchTest.tap("My MP3s");
        String shown = LaunchTest.describe(LaunchTest.top());
        // Recently added first, as the server sends them.
        assertTrue(shown, shown.indexOf("\"Porch Demo\"") > 0 && shown.indexOf("\"Porch Demo\"") < shown.indexOf("\"Kitchen Tape\""));

        LaunchTest.tap("A - Z (Track)");
        shown = LaunchTest.describe(LaunchTest.top());
        // Requiring a position above zero also proves the title was found, since indexOf gives -1
        // for a missing one.
        assertTrue(shown, shown.indexOf("\"Kitchen Tape\"") > 0 && shown.indexOf("\"Kitchen Tape\"") < shown.indexOf("\"Porch Demo\""));

        LaunchTest.tap("FILTER");
        LaunchTest.type("Search", "porch");
        shown = LaunchTest.describe(LaunchTest.top());
        assertTrue(shown, shown.contains("\"Porch Demo\"") && !shown.contains("\"Kitchen Tape\""));

        LaunchTest.tap("Porch Demo");
        // Track 106 is Porch Demo's id in the server's catalog; the tap must have started it in
        // the shared player.
        assertEquals("106", PlayerManager.getInstance().getPlayingTrack().getId());
    }

    @Test
    public void aUserWithoutUploadsGetsTheEmptyMessage() throws Exception {
        // The server and session set up for 1001 are torn down first, so the screen that opens
        // sees only user 1002, who has no uploads.
        server.stop();
        AppConfig.reset();
        server = ServerFixture.start("1002");
        AppConfig.getSession().id = "1002";
        String shown = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/me?sub_page=personal_song"));
        assertTrue(shown, shown.contains("You haven't uploaded any personal MP3 yet"));
    }
}
