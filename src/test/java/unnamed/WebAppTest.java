/*
 * Opens the web app screen through app links with LaunchTest, against a CatalogServer for user
 * 1001, then drives the page's script interface registered as DZMobile. The app's answers to the
 * page show up in the WebView's last loaded URL. Each check therefore waits until that URL holds
 * the expected callback name and JSON. The tests add a favourite album and ask which items are
 * favourites, play a playlist and read the loaded tracks, and open two other app links.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import com.deezer.android.inapp.JSDeezerObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M1, M2 and M3: the app link opens the web app's page, whose script object changes the user's
 * favourites on the server or plays its tracks, and tells the page; the App Studio and help links
 * open their pages' addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest {
    private CatalogServer server;
    /**
     * Kept so that stop can restore the user id after each test.
     */
    private final String userId = AppConfig.getUser().id;

    @After
    public void stop() {
        server.stop();
        AppConfig.getUser().id = userId;
    }

    private static String loaded(Activity screen) {
        // Reads the last URL loaded into the screen's WebView through its Robolectric shadow.
        return shadowOf((WebView) screen.findViewById(R.id.inappwebview)).getLastLoadedUrl();
    }

    @Test
    public void webAppAddsAFavouriteAndTellsThePageWhatIsAFavourite() throws Exception {
        server = ServerFixture.start("1001");
        final Activity app = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/app/901");
        assertTrue(app instanceof AppActivity);
        // The page address joins the server URL, the current locale code, the app id, a sid
        // parameter of 1001 and the app's version code.
        assertEquals(server.url() + "/" + Translations.getCurrentLocale().code + "/mobile/app/901?sid=1001&android="
                + DeviceInfo2.VersionInfo.versionCode, loaded(app));
        // The page is ready once the screen shows the app's title.
        ServerFixture.await(() -> LaunchTest.describe(app).contains("\"Vinyl Club\""));
        // Takes the object registered as DZMobile, so its methods can be called as the page would
        // call them.
        JSDeezerObject script = (JSDeezerObject) shadowOf((WebView) app.findViewById(R.id.inappwebview)).getJavascriptInterface("DZMobile");

        script.addFavoriteAlbum("12");
        ServerFixture.await(() -> loaded(app).contains("framework.ON_FAVORITE"));
        // The callback reports album 12 as now a favourite.
        assertTrue(loaded(app), loaded(app).contains("{\"id\":\"12\",\"state\":true,\"type\":\"album\"}"));

        // The page asks which of its items are favourites: the album just added is, another not.
        script.askFavorites("{\"album\": [\"12\", \"99\"], \"playlist\": [\"5002\"]}");
        ServerFixture.await(() -> loaded(app).contains("framework.CB_ASK_FAVORITE"));
        // Album 12, just added, reads true and 99 reads false; playlist 5002 reads true for this
        // user.
        assertTrue(loaded(app), loaded(app).contains("\"album\":[{\"id\":\"12\",\"value\":true},{\"id\":\"99\",\"value\":false}]")
                && loaded(app).contains("\"playlist\":[{\"id\":\"5002\",\"value\":true}]"));
    }

    @Test
    public void webAppPlaysAPlaylistAndTellsThePageItsTracks() throws Exception {
        server = ServerFixture.start("1001");
        // Sets the user's offer type to subscription before launch.
        ServerFixture.offer("subscription");
        final Activity app = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/app/901");
        ServerFixture.await(() -> LaunchTest.describe(app).contains("\"Vinyl Club\""));
        // Runs the call through the page's script, as the page would, rather than through the Java
        // object.
        LaunchTest.script("DZMobile.playPlaylist(5002,p1,0,0,false,true)");
        ServerFixture.await(() -> loaded(app).contains("player.TRACKS_LOADED"));
        // The loaded tracks come back in the order 101, 104, 102, starting at index 0, each with
        // its title and duration.
        assertTrue(loaded(app), loaded(app).contains("\"type\":\"playTracks\",\"id\":\"101|104|102\",\"index\":0")
                && loaded(app).contains("\"title\":\"Salt and Stone\",\"duration\":187,"));
        // The screen also shows the title of the first track, 101.
        assertTrue(LaunchTest.describe(app), LaunchTest.describe(app).contains("\"Salt and Stone\""));
    }

    @Test
    public void appStudioAndHelpLinksOpenTheirPages() throws Exception {
        server = ServerFixture.start("1001");
        Activity studio = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/appstudio");
        assertTrue(LaunchTest.describe(studio), studio instanceof AppActivity && LaunchTest.describe(studio).contains("\"App Studio\"")
                && loaded(studio).contains("/mobile/appstudio?&sid=1001"));
        Activity help = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/help");
        // The help link shows an address built from the help site and the current locale tag.
        assertTrue(LaunchTest.describe(help), LaunchTest.describe(help).contains("<http://help.example/hc/" + Translations.getCurrentLocale().tag + ">"));
    }
}
