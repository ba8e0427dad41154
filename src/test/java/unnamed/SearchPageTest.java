/*
 * Drives the search page end to end. A fake catalog server is started for a session user, the app
 * is launched on a search link, and the test waits until a text dump of the page shows the
 * expected content. One test changes the app's configured user id, so the id is put back after
 * each test.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertTrue;

/**
 * J1: the search link opens the search page with what the server found by kind; a query with no
 * find shows the page's no-results state, and no query the recent searches.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    private CatalogServer server;
    /**
     * Saved when the test object is built, so that stop can restore it after a test changes it.
     */
    private final String userId = AppConfig.getUser().id;

    @After
    public void stop() {
        server.stop();
        AppConfig.getUser().id = userId;
    }

    @Test
    public void searchLinkShowsTheFindsByKindThenNoResultsThenRecentSearches() throws Exception {
        server = ServerFixture.start("1001");
        final Activity page = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/search/tide");
        // Results arrive asynchronously, so await keeps checking the page dump until the album
        // title appears.
        ServerFixture.await(() -> LaunchTest.describe(page).contains("\"Low Tide\""));
        String shown = LaunchTest.describe(page);
        // The first argument is the dump, printed if the check fails; the finds must include an
        // Albums section with the expected subtitle and no Tracks section.
        assertTrue(shown, page instanceof SearchActivity && shown.contains("\"Albums\"")
                && shown.contains("#item_subtitle \"The Tidal Lines\"") && !shown.contains("\"Tracks\""));

        EditText box = (EditText) page.findViewById(R.id.search_box_input);
        box.setText("no such thing");
        ServerFixture.await(() -> LaunchTest.describe(page).contains("#search_state_message \"No results\""));
        box.setText("");
        // Emptying the box switches the page to recent searches, and the earlier query appears
        // among them.
        ServerFixture.await(() -> LaunchTest.describe(page).contains("\"Recent searches\""));
        assertTrue(LaunchTest.describe(page).contains("\"tide\""));
    }

    @Test
    public void searchActsForTheSessionsUserWhoseUploadsOnlyItFinds() throws Exception {
        server = ServerFixture.start("2001");
        // the app names Alex, but the session is Robin's: Alex's upload stays Alex's
        AppConfig.getUser().id = "1001";
        final Activity robins = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/search/porch");
        ServerFixture.await(() -> LaunchTest.describe(robins).contains("#search_state_message \"No results\""));
        ServerFixture.signIn("1001");
        final Activity alexs = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/search/porch");
        ServerFixture.await(() -> LaunchTest.describe(alexs).contains("(Porch Demo)"));
    }
}
