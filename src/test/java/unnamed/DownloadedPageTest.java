/*
 * Runs whole-app flows against a local catalog server started for one session id. Before each test
 * the server starts and the session id is set; after each, the server stops and the configuration
 * is reset. Screens are opened by app links through LaunchTest, whose describe output is a text
 * dump of the visible screen that the checks search for titles, view ids and labels. Albums are
 * kept through a script call or the album menu, and the tests let go of what they keep so the
 * empty-state check still finds nothing kept.
 */
package unnamed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import deezer.android.app.DZMidlet;
import unnamed.server.CatalogServer;

import static org.junit.Assert.assertTrue;

/**
 * G2: the downloaded link opens the albums kept on the device by artist (TrackSelectionFragment),
 * which shows the list's empty state while nothing is kept, then an album that a web app kept; the
 * search finds it while offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DownloadedPageTest {
    /**
     * Started fresh for each test in signIn and stopped in stopServer.
     */
    private CatalogServer server;

    @Before
    public void signIn() throws Exception {
        server = ServerFixture.start("1001");
        // The session id matches the id the server was started with.
        AppConfig.getSession().id = "1001";
    }

    @After
    public void stopServer() {
        // Runs even when a test fails, so the next test gets a new server and a clean
        // configuration.
        server.stop();
        AppConfig.reset();
    }

    @Test
    public void downloadedLinkShowsTheEmptyStateWhileNothingIsKeptThenTheAlbumKept() throws Exception {
        OfferScreensTest.signIn("alex@example.com", "tide-2016");
        String shown = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/downloaded"));
        // The dump is passed as the failure message, so a failed check prints the whole screen.
        assertTrue(shown, shown.contains("\"Offline\"") && shown.contains("#emptycontent_message \"No Albums\""));

        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/app/901");
        // The script runs in the app page opened just before it and keeps album 10.
        LaunchTest.script("DZMobile.downloadAlbum(10)");
        shown = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/downloaded"));
        assertTrue(shown, shown.contains("#item_title \"Low Tide\"") && !shown.contains("\"No Albums\""));

        // offline, the search finds what is kept (the local search index), and nothing else
        AppComponents.getPreferences(DZMidlet.instance).setOffline(true);
        try {
            shown = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/search/tid"));
            // Only an album section appears, with no Tracks section.
            assertTrue(shown, shown.contains("\"Albums\"") && shown.contains("\"Low Tide\"") && !shown.contains("\"Tracks\""));
            shown = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/search/harbour"));
            // A term that matches nothing kept shows the offline message from the string table.
            assertTrue(shown, shown.contains("#search_state_message \"" + Strings.get("message.search.offlineforced") + "\""));
        } finally {
            AppComponents.getPreferences(DZMidlet.instance).setOffline(false);
        }

        // an album not among the favourites is kept too; the artists of the albums kept are its tabs
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/app/901");
        LaunchTest.script("DZMobile.downloadAlbum(12)");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/downloaded");
        // Tapping an artist tab limits the list to that artist's albums, so the album kept earlier
        // is not shown.
        LaunchTest.tap("Northbound Choir");
        shown = LaunchTest.describe(LaunchTest.top());
        assertTrue(shown, shown.contains("#item_title \"Winter Hymns\"") && !shown.contains("#item_title \"Low Tide\""));
    }

    @Test
    public void theAlbumPagesDownloadAlbumKeepsItAndItsMenuFollows() throws Exception {
        OfferScreensTest.signIn("alex@example.com", "tide-2016");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/album/13");
        LaunchTest.tap("Download album");
        String shown = LaunchTest.describe(LaunchTest.top());
        // Once kept, the album's menu offers Remove from Downloads in place of Download album.
        assertTrue(shown, shown.contains("Play next, Remove from Downloads, Remove from favorites"));
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/downloaded");
        LaunchTest.tap("The Tidal Lines");
        shown = LaunchTest.describe(LaunchTest.top());
        assertTrue(shown, shown.contains("#item_title \"Sea Glass\""));
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/album/13"); // let go: the test above begins with nothing kept
        LaunchTest.tap("Remove from Downloads");
        LaunchTest.tap("Yes");
    }

    @Test
    public void theAlbumMenusRemoveFromDownloadsAsksThenLetsTheAlbumGo() throws Exception {
        OfferScreensTest.signIn("alex@example.com", "tide-2016");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/album/12");
        LaunchTest.tap("Download album");
        LaunchTest.tap("Remove from Downloads");
        // Cancel in the confirmation leaves the album kept, so the menu still offers removal.
        LaunchTest.tap("Cancel");
        assertTrue(LaunchTest.describe(LaunchTest.top()).contains("Play next, Remove from Downloads"));
        LaunchTest.tap("Remove from Downloads");
        LaunchTest.tap("Yes");
        String shown = LaunchTest.describe(LaunchTest.top());
        // After Yes, the menu offers Download album again.
        assertTrue(shown, shown.contains("Play next, Download album, Remove from favorites"));
        shown = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/downloaded"));
        // Neither the album nor its artist's tab remains on the downloaded page.
        assertTrue(shown, !shown.contains("Winter Hymns") && !shown.contains("Northbound Choir"));
    }
}
