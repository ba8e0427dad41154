/*
 * Checks deep links under Robolectric in three steps. A link class is built from a parsed Uri, and
 * the test reads the fields it fills. Calling open with the application and an ActivityRegistry
 * records a start, which nextStarted then takes from the shadow application. For the media browser
 * handler, results are collected through a callback. AppConfig holds state the tests set, such as
 * the current user's id, so signOut resets it after each test.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.deezer.feature.home.MainActivity;
import com.deezer.navigation.deeplink.InvalidDeepLinkException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links of the app's routes: what they read from the address, and what opening them starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Scheme and host put in front of the app's own links; the web-link test uses plain https
     * addresses instead.
     */
    private static final String APP = "deezer://www.deezer.com";

    @After
    public void signOut() {
        // Clears the shared configuration, including the user id that the profile tests set, so a
        // value from one test cannot carry into the next.
        AppConfig.reset();
    }

    @Test
    public void linkReadsItsPathThenQueryThenFragment() {
        // One address carries path segments, a query with known and unknown keys, and a fragment,
        // so the test shows which part wins when two of them name the same field.
        ProfileDeepLink link = new ProfileDeepLink(Uri.parse(APP
                + "/profile/12345/history?start_index=-3&sng_id=77&referrer=news&from_widget=true&autoplay=true"
                + "&sub_page=albums&unknown=1#action=play"));

        assertEquals("12345", link.contentId);
        assertEquals("history", link.pageId);
        // the profile reads its own path last, so "history" wins over the query's sub page
        assertEquals("history", link.subPage);
        // start_index=-3 reads as 0, so a negative index does not reach the link.
        assertEquals(0, link.startIndex);
        assertEquals("77", link.startId);
        assertEquals("news", link.referrer);
        // The expected mask is 2 | 8 = 10, so the unknown key and the other query values add no
        // further bit.
        assertEquals(2 | 8, link.flags);
        assertTrue(link.isSilent());
        assertTrue(link.autoplay);
    }

    @Test
    public void onlyWellFormedValuesChangeTheLink() {
        LyricsDeepLink link = new LyricsDeepLink(Uri.parse(APP
                + "/lyrics/12/autoplay?start_index=abc&download=yes&showLyrics=TRUE#action=open&x"));

        assertEquals("12", link.contentId);
        // a last segment named after a flag sets it
        assertEquals(2 | 1, link.flags);
        // start_index=abc is not a number, so the index keeps -1 and the link is still built
        // rather than rejected.
        assertEquals(-1, link.startIndex);
        // Autoplay stays false: neither the upper-case TRUE nor the fragment's bare x entry turns
        // it on.
        assertFalse(link.autoplay);

        // A settings link has no content id; its one path segment becomes the page id instead.
        SettingsDeepLink settings = new SettingsDeepLink(Uri.parse(APP + "/settings/me"));
        assertNull(settings.contentId);
        assertEquals("me", settings.pageId);
    }

    @Test
    public void aLonePercentSignInTheFragmentMakesAnInvalidLink() {
        try {
            // The fragment ends in a percent sign with no escape digits after it, so decoding
            // fails inside the constructor, before any field can be read.
            new AlbumDeepLink(Uri.parse(APP + "/album/10#note=100%"));
            fail("a percent sign with no escape after it cannot be read");
        } catch (InvalidDeepLinkException expected) {
        }
    }

    @Test
    public void openingALinkStartsTheActivityTheRegistryNames() {
        // Opening needs the application as context and a registry that names the target activity;
        // the start is then read back from the shadow application.
        new TabDeepLink(Uri.parse(APP + "/feed?autoplay=true&start_id=5"))
                .open(RuntimeEnvironment.getApplication(), new ActivityRegistry());

        Intent started = nextStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The tab link's query becomes extras: autoplay=true turns into the action "autoplay" plus
        // an expanded player, and start_id passes through as a string.
        assertEquals(2, started.getIntExtra("tab", -1));
        assertEquals("autoplay", started.getStringExtra("action"));
        assertTrue(started.getBooleanExtra("player_expanded", false));
        assertEquals("5", started.getStringExtra("start_id"));
        // The flags must be exactly these two; FLAG_ACTIVITY_NEW_TASK is the one the platform
        // requires when an activity is started from an application context.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        new SettingsDeepLink(Uri.parse(APP + "/settings/labs")).open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        // The labs page becomes page extra 12; the default of 0 makes a missing extra fail the
        // check.
        assertEquals(12, nextStarted().getIntExtra("page", 0));
    }

    @Test
    public void profileLinksOpenTheOwnProfileOrPlayInPlace() {
        // The id that "me" links turn into; signOut clears it afterwards.
        AppConfig.getUser().id = "42";
        ActivityRegistry registry = new ActivityRegistry();

        new ProfileDeepLink(Uri.parse(APP + "/profile/me")).open(RuntimeEnvironment.getApplication(), registry);
        // A bare own-profile link goes to tab 1 of the main screen rather than to a profile page.
        assertEquals(1, nextStarted().getIntExtra("tab", -1));

        new ProfileDeepLink(Uri.parse(APP + "/profile/me/albums")).open(RuntimeEnvironment.getApplication(), registry);
        Intent albums = nextStarted();
        // With a sub page, "me" is replaced by the user id 42, and the page is marked as the
        // current user's.
        assertEquals("42", albums.getStringExtra("contentId"));
        assertEquals("albums", albums.getStringExtra("sub_page"));
        assertTrue(albums.getBooleanExtra("is_current_user", false));

        try {
            // A segment that is neither me nor an id fails in the constructor, so open is never
            // reached.
            new ProfileDeepLink(Uri.parse(APP + "/profile/someone"));
            fail("another user's profile needs an id");
        } catch (InvalidDeepLinkException expected) {
        }

        new ProfileDeepLink(Uri.parse(APP + "/profile/7#action=play")).open(RuntimeEnvironment.getApplication(), registry);
        // The play action starts no activity, so nextStarted returns null; the request goes to the
        // player singleton instead.
        assertNull(nextStarted());
        PlayRequest playing = PlayerManager.getInstance().getPlayRequest();
        assertEquals("7", playing.id);
        assertSame(PlayScope.PROFILE, playing.scope);
    }

    @Test
    public void playlistsAndDownloadsContinueToTheOwnProfilePage() {
        AppConfig.getUser().id = "42";
        List<String> subPages = new ArrayList<>();
        for (DeepLink link : new DeepLink[]{new PlaylistsDeepLink(), new DownloadedDeepLink()}) {
            // findRoot gives the link that does the opening; for both of these it leads to the own
            // profile, with each link's sub page carried along.
            DeepLink.findRoot(link).open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
            Intent started = nextStarted();
            assertEquals("42", started.getStringExtra("contentId"));
            subPages.add(started.getStringExtra("sub_page"));
        }
        // The list follows the array's order, so playlists comes before downloaded.
        assertEquals("[playlists, downloaded]", subPages.toString());
    }

    @Test
    public void webLinksOpenInTheAppWhenAskedElseInABrowserTab() {
        // webview=true asks for the in-app page, so OffersActivity starts with the full address,
        // query included, as its data.
        new WebViewDeepLink(Uri.parse("https://example.org/help?webview=true"))
                .open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        Intent inApp = nextStarted();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), OffersActivity.class), inApp.getComponent());
        assertEquals("https://example.org/help?webview=true", inApp.getDataString());

        // a browser tab over the screen in front; with no browser that has tabs, the app shows it
        Robolectric.buildActivity(Activity.class).setup();
        new WebViewDeepLink(Uri.parse("https://example.org/help"))
                .open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        // The fallback start is read only after the main looper has been idled.
        ShadowLooper.idleMainLooper();
        Intent browser = nextStarted();
        // Under Robolectric no browser with tabs is installed, so the same in-app activity starts,
        // carrying the address without a query.
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), OffersActivity.class), browser.getComponent());
        assertEquals("https://example.org/help", browser.getDataString());
    }

    @Test
    public void mediaBrowserMixRoutesAnswerAtOnce() {
        // The handler answers a request by its second string; the callback collects results in the
        // order they arrive.
        ContentTypeHandler handler = new ContentTypeHandler(PlayScope.DEFAULT);
        final List<LoadResult> results = new ArrayList<>();
        ResultCallback2 callback = new ResultCallback2() {
            @Override
            public void onResult(LoadResult result) {
                results.add(result);
            }
        };

        // The flow route returns null from handle and reports its result through the callback
        // instead.
        assertNull(handler.handle(new MediaRequest("42", "__FLOW__"), callback));
        handler.handle(new MediaRequest("42", "__MIXES__/__ARTISTS__"), callback);
        handler.handle(new MediaRequest("", "__MIXES__"), callback);

        // Three requests give two results, so one of the two mix requests reports nothing through
        // the callback.
        assertEquals(2, results.size());
        LoadedResult flow = (LoadedResult) results.get(0);
        assertSame(SocialMixType.y, flow.playlist.type);
        assertEquals("42", flow.metadata.id);
        // Results made by this handler are marked as coming from the media browser.
        assertTrue(flow.metadata.fromMediaBrowser);
        assertSame(SocialMixType.u, ((LoadedResult) results.get(1)).playlist.type);
    }

    /**
     * Takes the next recorded start and removes it, returning null once none is left.
     */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        return shadow.getNextStartedActivity();
    }
}
