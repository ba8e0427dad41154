/*
 * Signs in through the welcome screen, opens a playlist page and taps "Download playlist", then
 * checks the offline cache and the screen that follows. For the first user the playlist's tracks
 * are cached, and removing the download, once confirmed, brings back the download entry and hides
 * the playlist from an offline search. The second user is sent to the offers and nothing is
 * cached. Each download run starts its own server.
 */
package unnamed;

import deezer.android.app.DZMidlet;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * H4 with P1: the playlist page's "Download playlist" keeps the playlist's tracks in the offline
 * cache for an offer that gives offline listening, and "Remove from Downloads" lets it go; the free
 * offer is shown the offers instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OfflineSyncTest {
    /**
     * Set by each `downloadPlaylist` call, so `tearDown` stops only the server that was started
     * last.
     */
    private CatalogServer server;

    @After
    public void tearDown() {
        server.stop();
        AppConfig.reset();
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
    }

    /**
     * Starts the app with no link, signs in by typing into the login fields, then opens the
     * playlist and taps download; it returns the front screen's description.
     */
    private String downloadPlaylist(String email, String password, String playlistId) throws Exception {
        server = ServerFixture.start("");
        LaunchTest.start(null);
        LaunchTest.tap(Strings.get("action.login"));
        LaunchTest.type(Strings.get("title.login.email"), email);
        LaunchTest.type(Strings.get("title.login.password"), password);
        LaunchTest.tap(Strings.get("action.login"));
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlist/" + playlistId);
        LaunchTest.tap("Download playlist");
        return LaunchTest.describe(LaunchTest.top());
    }

    @Test
    public void premiumKeepsThePlaylistsTracksAndFreeIsShownTheOffers() throws Exception {
        CacheStorage cache = CacheStorage.create(RuntimeEnvironment.getApplication());
        String screen = downloadPlaylist("alex@example.com", "tide-2016", "5002");
        // "Remove from Downloads" on the page and the "Download initiated" toast both show that
        // the download started.
        assertTrue(screen, screen.contains("Remove from Downloads") && screen.contains("Toast \"Download initiated\""));
        for (String track : new String[]{"101", "104", "102"}) {
            assertTrue(track, cache.isCached(PlaylistSync.mediaUrl(track)));
        }
        // once confirmed, the menu's remove entry lets it go
        LaunchTest.tap("Remove from Downloads");
        // Removal waits for this confirmation; the menu offers download again only after it.
        LaunchTest.tap(ButtonLabels.YES.toString());
        assertTrue(LaunchTest.describe(LaunchTest.top()).contains("Download playlist, Delete playlist"));
        // Offline mode is reset in `finally`, so a failed assertion does not leave later steps or
        // tests forced offline.
        AppComponents.getPreferences(DZMidlet.instance).setOffline(true); // nor does the offline search find it
        try {
            screen = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/search/morning"));
            assertTrue(screen, screen.contains(Strings.get("message.search.offlineforced")) && !screen.contains("Morning Run"));
        } finally {
            AppComponents.getPreferences(DZMidlet.instance).setOffline(false);
        }
        // The first server is stopped and the config reset here because the next
        // `downloadPlaylist` replaces the field, which would leave that server running.
        server.stop();
        AppConfig.reset();

        screen = downloadPlaylist("robin@example.com", "northbound", "5005");
        assertTrue(screen, screen.startsWith("OffersActivity"));
        // Track 103 stays out of the cache, so the download did not start before the offers were
        // shown.
        assertFalse(cache.isCached(PlaylistSync.mediaUrl("103")));
    }
}
