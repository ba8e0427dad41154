/*
 * End-to-end Robolectric tests of the content pages against a local CatalogServer. signIn starts
 * that server for a user id, stores the offer type as the user's active setting and empties the
 * player queue; stopServer stops it and resets AppConfig after each test. Most tests hand a link
 * to the app's UrlHandler, check that the started Intent names the screen that ActivityRegistry
 * gives, and build that activity from it. await and ServerFixture.await poll, idling the main
 * looper and reading LaunchTest.describe until the expected texts show up. Other tests drive the
 * whole app through LaunchTest's start, tap and type helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F1, F3-F7: a link opens its content page in the screen that ActivityRegistry names, and the page
 * shows what the server's catalog holds: an album, an artist, a playlist (or the owner check's
 * answer), a podcast show, a radio, a page that the server generates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ContentPagesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Gives the screen classes that each link is expected to start.
     */
    private final ActivityRegistry registry = new ActivityRegistry();
    /**
     * Assigned by signIn; each test calls signIn first, so it is set when stopServer runs.
     */
    private CatalogServer server;

    private void signIn(String userId, String offerType) throws Exception {
        // The server is started for the user id before the session id is set to that same id.
        server = ServerFixture.start(userId);
        AppConfig.getSession().id = userId;
        UserSettings offer = new UserSettings();
        offer.type = offerType;
        offer.status = "active";
        UserData data = new UserData();
        data.settings = offer;
        // The offer type ("subscription" or "free") reaches the app through the user data in the
        // data store.
        AppComponents.getCoreComponent(context).getDataStore().userData = data;
        // An empty on-demand queue, so the checks on the playing track and the queue see only what
        // the test starts.
        PlayerManager.getInstance().setQueue(java.util.Collections.<Track>emptyList(), 0, DataSource.MODE_ON_DEMAND);
    }

    @After
    public void stopServer() {
        server.stop();
        AppConfig.reset();
    }

    /** Hands the link over as the app does and opens the screen it starts, which must be that one. */
    private Activity open(String link, Class<? extends Activity> screen) {
        // The handler's execute() starts the screen, which Robolectric records rather than
        // launches.
        UrlHandler.Factory.createHandler(context).handleUrl(link).execute();
        // Takes the next recorded started Intent from the application's queue, so each link
        // consumes its own Intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Builds and sets up the screen with the same Intent, so it receives the link's extras.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** What the screen shows once it shows all the texts. */
    private static String await(Activity screen, String... texts) throws Exception {
        ServerFixture.await(() -> {
            // Lets the main looper run queued work for 20 ms on each poll, so loaded data can
            // reach the views.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            String shown = LaunchTest.describe(screen);
            for (String text : texts) {
                // Texts are matched in double quotes, so the whole shown text must match, not just
                // part of a longer one.
                if (!shown.contains("\"" + text + "\"")) {
                    return false;
                }
            }
            return true;
        });
        return LaunchTest.describe(screen);
    }

    /**
     * Walks the view tree and clicks each TextView whose text equals the given text; a match that
     * is not clickable passes the click up to its nearest clickable ancestor.
     */
    private static void tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            // Every match in the tree is clicked, since the walk goes on after a hit; the looper
            // idles after each click.
            target.performClick();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void albumPageShowsItsTracksAndATapPlaysOne() throws Exception {
        signIn("1001", "subscription");
        Activity album = open("/album/10", registry.getContentActivity());
        String shown = await(album, "Low Tide", "Harbour Lights", "Salt and Stone", "Undertow");
        // The album subtitle joins the artist name and a count of 3 tracks.
        assertTrue(shown, shown.contains("\"The Tidal Lines - 3 tracks\""));

        tap(album.getWindow().getDecorView(), "Salt and Stone");
        ServerFixture.await(() -> PlayerManager.getInstance().getPlayingTrack() != null);
        // The tapped "Salt and Stone" row plays the track with id 101.
        assertEquals("101", PlayerManager.getInstance().getPlayingTrack().getId());
    }

    @Test
    public void freeOfferTapsOnAlbumTracksGetTheUpsell() throws Exception {
        signIn("2001", "free");
        Activity album = open("/album/10", registry.getContentActivity());
        await(album, "Salt and Stone");
        // Three taps on a track under the free offer lead to the upsell text, and the queue stays
        // empty.
        for (int i = 0; i < 3; i++) {
            tap(album.getWindow().getDecorView(), "Salt and Stone");
        }
        await(album, Strings.get("text.shuffle.play.free").toString());
        assertTrue(PlayerManager.getInstance().getTracks().isEmpty());
    }

    @Test
    public void artistPageShowsTopTracksAndAlbumsAndOpensOne() throws Exception {
        signIn("1001", "subscription");
        Activity artist = open("/artist/1", registry.getContentActivity());
        await(artist, "The Tidal Lines", "Harbour Lights", "Undertow", "Low Tide", "Sea Glass");

        tap(artist.getWindow().getDecorView(), "Low Tide");
        // Tapping an album on the artist page starts a screen whose extras give contentId "10" and
        // content_type "album".
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("10", album.getStringExtra("contentId"));
        assertEquals("album", album.getStringExtra("content_type"));
    }

    @Test
    public void playlistPageShowsItsTracksAndAPrivateOneTellsSo() throws Exception {
        signIn("1001", "subscription");
        Activity playlist = open("/playlist/5002", registry.playlistActivity());
        await(playlist, "Morning Run", "Salt and Stone", "Night Market", "Undertow");

        Activity robins = open("/playlist/5003", registry.playlistActivity());
        // The private playlist shows its message and none of its track titles.
        String shown = await(robins, Strings.get("playlist.private.message").toString());
        assertTrue(shown, !shown.contains("\"Quiet Evenings\"") && !shown.contains("\"First Snow\""));
    }

    @Test
    public void playlistPageSortsSearchesAndItsMenuDeletesIt() throws Exception {
        signIn("1001", "subscription");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlist/5002");
        LaunchTest.tap("A - Z (Artist)");
        String shown = LaunchTest.describe(LaunchTest.top());
        // After the artist A to Z sort, "Night Market" is listed above "Salt and Stone".
        assertTrue(shown, shown.indexOf("\"Night Market\"") < shown.indexOf("\"Salt and Stone\""));
        LaunchTest.tap("FILTER");
        LaunchTest.type("Search", "under");
        shown = LaunchTest.describe(LaunchTest.top());
        // The filter query "under" keeps "Undertow", drops "Night Market", and does not fall back
        // to the no-results text.
        assertTrue(shown, shown.contains("\"Undertow\"") && !shown.contains("\"Night Market\"") && !shown.contains("\"No results\""));

        LaunchTest.tap("Delete playlist");
        LaunchTest.tap(ButtonLabels.YES.toString());
        // After the delete is confirmed, the playlists page no longer lists the playlist.
        assertFalse(LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlists")).contains("\"Morning Run\""));
    }

    @Test
    public void playlistPagesHeaderPlaysThePlaylist() throws Exception {
        signIn("1001", "subscription");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlist/5002");
        // The header row's text combines the track count, the duration and the play label.
        LaunchTest.tap("3 tracks - 10 min - Play");
        ServerFixture.await(() -> PlayerManager.getInstance().getTracks().size() == 3);
        java.util.List<String> queued = TrackIds.of(PlayerManager.getInstance().getTracks());
        // containsAll checks which tracks were queued, not their order.
        assertTrue(queued.toString(), queued.containsAll(java.util.Arrays.asList("101", "102", "104")));
    }

    @Test
    public void showPageShowsItsEpisodesItsDescriptionAndTheUsersEpisodes() throws Exception {
        signIn("1001", "subscription");
        Activity show = open("/show/700", registry.getTalkShowActivity());
        await(show, "The Record Shelf", "The Albums of Spring", "Records That Changed Us", "Side B Stories");
        await(open("/show/700?sub_page=summary", registry.getTalkShowSummaryActivity()), "Weekly talks about albums that matter");
    }

    @Test
    public void latestEpisodesListTheFollowedShowsNewestSortedAndATapPlaysOne() throws Exception {
        signIn("1001", "subscription");
        // The latest-episodes screen is built directly, without a link.
        Activity latest = Robolectric.buildActivity(registry.getLatestEpisodesActivity()).setup().get();
        String shown = await(latest, "Inside the Mixing Desk", "Records That Changed Us", "The Albums of Spring", "Writing the Bridge");
        // An episode missing from the list is excluded, and "Records That" must appear before "The
        // Albums of Spring".
        assertTrue(shown, !shown.contains("\"Side B Stories\"") && shown.indexOf("Records That") < shown.indexOf("The Albums of Spring"));
        tap(latest.getWindow().getDecorView(), "Writing the Bridge");
        ServerFixture.await(() -> PlayerManager.getInstance().getPlayingTrack() != null);
        // The tapped episode plays with id 7102.
        assertEquals("7102", PlayerManager.getInstance().getPlayingTrack().getId());
    }

    @Test
    public void theEpisodesPagesLatestEpisodesRowOpensTheLatestEpisodes() throws Exception {
        signIn("1001", "subscription");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/me?sub_page=shows");
        LaunchTest.tap("Latest Episodes Playlist");
        // The row opens the LatestEpisodesActivity screen, which then shows the same four
        // episodes.
        assertEquals(LatestEpisodesActivity.class, LaunchTest.top().getClass());
        await(LaunchTest.top(), "Inside the Mixing Desk", "Records That Changed Us", "The Albums of Spring", "Writing the Bridge");
    }

    @Test
    public void generatedPagesShowTheServersSections() throws Exception {
        signIn("1001", "subscription");
        await(open("/new_releases", registry.newReleasesActivity()), "New albums", "Sea Glass", "Paper Lanterns");
        await(open("/tops", registry.getTopPlaylistsActivity()), "Top playlists", "Morning Run", "Road Trip");
        await(open("/shows", registry.getTalkShowListActivity()), "The Record Shelf", "Studio Notes");
    }

    @Test
    public void radioPageShowsTheRadioAndItsTracks() throws Exception {
        signIn("1001", "subscription");
        Activity radio = open("/radio/800", registry.getContentActivity());
        await(radio, "Coastal Radio", "Harbour Lights", "Undertow");
    }

    @Test
    public void radioMenuFollowsTheFavouriteStateAsLoadedAndSwitched() throws Exception {
        signIn("1001", "subscription");
        Activity radio = open("/radio/801", registry.getContentActivity());
        // Waits until the favourite switch exists and the menu shows the remove action, meaning
        // the radio loaded as a favourite.
        ServerFixture.await(() -> radio.findViewById(R.id.item_switch) != null && LaunchTest.describe(radio).contains("menu: Remove from favorites"));
        radio.findViewById(R.id.item_switch).performClick();
        // Toggling the switch turns the menu item into the add action.
        ServerFixture.await(() -> LaunchTest.describe(radio).contains("menu: Add to Favorites"));
    }

    /** The screen that the last tap or link started (it must be that one). */
    private static Activity started(Class<? extends Activity> screen, String pageId) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(pageId, next.getStringExtra("pageId"));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void artistPageEntriesOpenItsPlaylistsBiographyAndTopTracks() throws Exception {
        signIn("1001", "subscription");
        Activity artist = open("/artist/1", registry.getContentActivity());
        await(artist, "Playlists");
        tap(artist.getWindow().getDecorView(), "Playlists");
        // The artist's "Playlists" entry starts the content screen with the pageId
        // "related_playlist".
        await(started(registry.getContentActivity(), "related_playlist"), "Morning Run", "3 tracks");
        await(open("/artist/1/biography", registry.getContentActivity()), "The Tidal Lines A coastal indie band whose songs follow the sea.");
        Activity topTracks = open("/artist/1/top_track", registry.getContentActivity());
        await(topTracks, "Harbour Lights", "Salt and Stone", "Undertow");
        tap(topTracks.getWindow().getDecorView(), "Undertow");
        ServerFixture.await(() -> PlayerManager.getInstance().getPlayingTrack() != null);
        assertEquals("102", PlayerManager.getInstance().getPlayingTrack().getId());
    }

    @Test
    public void artistPageAutoplayPlaysTheArtistsMixAndTopTracksFilter() throws Exception {
        signIn("1001", "subscription");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/artist/2?autoplay=true");
        // The autoplay link starts playback of a track by the second artist while the page is
        // starting.
        assertEquals("Mira Okafor", PlayerManager.getInstance().getPlayingTrack().getArtistName());

        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/artist/1");
        LaunchTest.tap("Top Tracks");
        LaunchTest.tap("FILTER");
        LaunchTest.type("Search", "under");
        String shown = LaunchTest.describe(LaunchTest.top());
        assertTrue(shown, shown.contains("\"Undertow\"") && !shown.contains("\"Salt and Stone\""));
    }

    @Test
    public void discographyShowsTheArtistsAlbumsInTheSortPicked() throws Exception {
        signIn("1001", "subscription");
        Activity albums = open("/artist/1/discography", registry.getContentActivity());
        String shown = await(albums, "Sea Glass", "Low Tide");
        // The default order lists "Sea Glass" above "Low Tide"; the A to Z sort reverses them.
        assertTrue(shown, shown.indexOf("Sea Glass") < shown.indexOf("Low Tide"));
        tap(albums.getWindow().getDecorView(), Strings.get("filter.common.byAZOnAlbum"));
        shown = LaunchTest.describe(albums);
        assertTrue(shown, shown.indexOf("Low Tide") < shown.indexOf("Sea Glass"));
        tap(albums.getWindow().getDecorView(), Strings.get("filter.common.byType"));
    }

    @Test
    public void radioListsShowTheRadiosByGenreAndTheUsersFavourites() throws Exception {
        signIn("1001", "subscription");
        Activity radios = open("/mix/genre/50", registry.getGenreActivity());
        await(radios, "Coastal Radio", "Indie Evenings \u2605");
        tap(radios.getWindow().getDecorView(), Strings.get("title.genres"));
        await(radios, "Jazz");
        tap(radios.getWindow().getDecorView(), Strings.get("filter.common.byAZ"));

        String favourites = await(open("/profile/me?sub_page=radios", registry.getContentActivity()), "Indie Evenings \u2605");
        // The user's favourite radios include the starred entry but not "Coastal Radio".
        assertTrue(favourites, !favourites.contains("Coastal Radio"));
    }

    @Test
    public void liveStreamSearchShowsWhatItFindsAndATapPlaysIt() throws Exception {
        signIn("1001", "subscription");
        Activity found = open("/search/harbour?sub_page=search.livestreamings", registry.getSearchResultsActivity());
        String shown = await(found, "Harbour FM Live", "Live from the coast");
        // Only results matching "harbour" show; "Night Shift" does not.
        assertTrue(shown, !shown.contains("Night Shift"));
        tap(found.getWindow().getDecorView(), "Harbour FM Live");
        ServerFixture.await(() -> PlayerManager.getInstance().getPlayingTrack() != null);
        // The played stream is identified by its title, since the test checks no track id for it.
        assertEquals("Harbour FM Live", PlayerManager.getInstance().getPlayingTrack().getTitle());
        // the queue screen lists it (a stream has no artist)
        assertTrue(LaunchTest.describe(Robolectric.buildActivity(QueueActivity.class).setup().get()).contains("#card_title \"Harbour FM Live\""));
    }
}
