/*
 * Drives media-browser routing, the watch root and the library source against a catalog server,
 * and collects every answer a route or source sends into lists that the assertions read. Route
 * answers arrive on other threads, so the tests poll with ServerFixture.await before reading the
 * results list. The @After step stops any started server and restores the shared user id and
 * offline setting, so each test starts from the same state.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.CatalogServer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * O2 and O1: a browsed item's media id routes to the loader of its kind, which answers with the
 * tracks to play and where they come from (an album, an artist, the user's top artist), or with no
 * result; the watch's root lists what the connection allows.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowserRoutesTest {
    /**
     * Only some tests start a server; the watch-root test leaves this null, which is why stop
     * checks for null before stopping it.
     */
    private CatalogServer server;
    /**
     * Read when the test instance is built, before any test changes the shared user, so stop can
     * put the original id back.
     */
    private final String userId = AppConfig.getUser().id;
    /**
     * Each LoadResult the callback receives, in arrival order; tests clear it between steps so
     * index 0 is that step's first answer.
     */
    private final List<LoadResult> results = new ArrayList<>();
    private final ResultCallback2 callback = new ResultCallback2() {
        @Override
        public void onResult(@NonNull LoadResult result) {
            results.add(result);
        }
    };

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // The user id lives in shared config, so without this the ids 1001 and 4040 that tests set
        // would carry into later tests.
        AppConfig.getUser().id = userId;
        // The watch-root test turns offline mode on; turning it off here keeps later root listings
        // at their online size.
        AnalyticsContext.get().settings.offlineSettings.setEnabled(false);
    }

    private static MediaRequest request(String mediaId) {
        return MediaRequest.fromMediaId(mediaId);
    }

    /**
     * Casts each TrackModel to Track to read its title, so an answer holding another TrackModel
     * type fails here with a ClassCastException.
     */
    private static List<String> titles(TrackLoadResult result) {
        List<String> titles = new ArrayList<>();
        for (TrackModel track : result.tracks) {
            titles.add(((Track) track).getTitle());
        }
        return titles;
    }

    @Test
    public void browsedAlbumPlaysItsTracksFromTheServer() throws Exception {
        server = ServerFixture.start("1001");
        RequestRouter router = new RequestRouter(new Repository(), new ApiService());
        MediaItemFactory items = new MediaItemFactory("__ROOT__", ImageUrlBuilder.getInstance());
        AlbumModel album = new AlbumModel();
        album.id = "10";
        album.title = "Low Tide";

        // The media id comes from the item factory rather than being written by hand, so the test
        // checks that ids made for a browsed album lead the router to the album loader.
        String mediaId = items.createAlbumMetadata(album, "__MY_ALBUMS__").getDescription().getMediaId();
        router.route(request(mediaId), callback);
        // route answers asynchronously; results.get(0) is read only once the callback has stored
        // something.
        ServerFixture.await(() -> !results.isEmpty());

        TrackLoadResult result = (TrackLoadResult) results.get(0);
        assertEquals(java.util.Arrays.asList("Harbour Lights", "Salt and Stone", "Undertow"), titles(result));
        assertEquals(SocialMixType.ALBUM, result.source.getMixType());
        assertEquals("10", result.source.getId());
        assertEquals(PlayScope.ALBUM, result.source.getScope());
    }

    @Test
    public void routesAnswerOnceWithTheNewestRequestOrWithNoResult() throws Exception {
        server = ServerFixture.start("1001");
        RequestRouter router = new RequestRouter(new Repository(), new ApiService());

        // A second request replaces the first: only its answer comes.
        router.route(MediaRequest.a("1", "__ARTISTS__"), callback);
        // The two requests differ only in their first argument; the titles checked below belong to
        // the second one, so the answer that arrives is the later call's.
        router.route(MediaRequest.a("2", "__ARTISTS__"), callback);
        ServerFixture.await(() -> !results.isEmpty());
        // Waiting on after the first answer gives a late answer to the replaced request time to
        // arrive, so the size check of 1 would catch a second answer instead of running before it.
        Thread.sleep(200);
        ServerFixture.await(() -> true);
        assertEquals(1, results.size());
        TrackLoadResult artist = (TrackLoadResult) results.get(0);
        assertEquals(java.util.Arrays.asList("Lantern Song", "Night Market"), titles(artist));
        assertEquals(SocialMixType.ARTIST, artist.source.getMixType());

        // Top tracks: the tracks of the first artist the user follows, played as the user's.
        results.clear();
        router.route(MediaRequest.a("", "__TOP_TRACKS__"), callback);
        ServerFixture.await(() -> !results.isEmpty());
        TrackLoadResult top = (TrackLoadResult) results.get(0);
        // These are the same three titles as album 10 in the first test, so the fixture's
        // top-tracks answer plays that album's tracks.
        assertEquals(java.util.Arrays.asList("Harbour Lights", "Salt and Stone", "Undertow"), titles(top));
        assertEquals(PlayScope.PROFILE, top.source.getScope());
        assertEquals(SocialMixType.TOP_TRACKS, top.source.getMixType());

        // An album the server does not have, and a route nobody serves: no result.
        results.clear();
        router.route(MediaRequest.a("99", "__ALBUMS__"), callback);
        ServerFixture.await(() -> !results.isEmpty());
        // assertSame rather than a hasResults check: the missing album must answer with the shared
        // EMPTY instance itself.
        assertSame(LoadResult.EMPTY, results.get(0));
        // No await follows: the unknown route must answer before route returns, so the count is
        // already 2 right after the call.
        router.route(MediaRequest.a("1", "__UNKNOWN__"), callback);
        assertEquals(2, results.size());
        // Only hasResults is checked, so this answer may be EMPTY or any other result that has no
        // tracks.
        assertFalse(results.get(1).hasResults());
    }

    @Test
    public void watchRootShowsOnlyTheLibraryOffline() {
        // Holds only the latest list sent, because sendResult clears it first; a second subscribe
        // replaces the earlier listing instead of appending to it.
        final List<MediaBrowserCompat.MediaItem> sent = new ArrayList<>();
        DetachableResult<MediaBrowserCompat.MediaItem> result = new DetachableResult<MediaBrowserCompat.MediaItem>() {
            @Override
            public void detach() {
            }

            @Override
            public void sendResult(@NonNull List<MediaBrowserCompat.MediaItem> list) {
                sent.clear();
                sent.addAll(list);
            }
        };
        // The root reads the shared user, and the flow item checked below must carry this id.
        AppConfig.getUser().id = "1001";
        AppComponent component = AppComponents.getAppComponent(deezer.android.app.DZMidlet.instance);
        WearRootMediaSource root = new WearRootMediaSource(component);

        // The list is read straight after subscribe with no await, so the root must answer before
        // subscribe returns; no server is started in this test.
        root.subscribe(result);
        // Online there are five entries: the first plays directly, the second is a list to browse.
        assertEquals(5, sent.size());
        assertTrue(sent.get(0).isPlayable());
        MediaRequest flow = MediaRequest.fromMediaId(sent.get(0).getMediaId());
        assertEquals("__FLOW__", flow.b());
        assertEquals("1001", flow.a());
        assertTrue(sent.get(1).isBrowsable());

        // Offline mode is a shared setting read at subscribe time, so the same root object now
        // sends a one-entry listing.
        AnalyticsContext.get().settings.offlineSettings.setEnabled(true);
        root.subscribe(result);
        assertEquals(1, sent.size());
        assertEquals("__MY_LIBRARY__", MediaRequest.fromMediaId(sent.get(0).getMediaId()).b());
    }

    @Test
    public void libraryListsFlowPlaylistsArtistsAndAlbumsOrNothingOnError() throws Exception {
        server = ServerFixture.start("1001");
        final List<MediaBrowserCompat.MediaItem> sent = new ArrayList<>();
        // A one-element array lets the anonymous result count answers, since a captured local must
        // be effectively final; the count lets each step wait for its own answer.
        final int[] answers = {0};
        DetachableResult<MediaBrowserCompat.MediaItem> result = new DetachableResult<MediaBrowserCompat.MediaItem>() {
            @Override
            public void detach() {
            }

            @Override
            public void sendResult(@NonNull List<MediaBrowserCompat.MediaItem> list) {
                // sendResult may run on a loader thread while the test reads the list, so the list
                // writes and the count update share the list's lock.
                synchronized (sent) {
                    sent.clear();
                    sent.addAll(list);
                    answers[0]++;
                }
            }
        };
        LibraryStore store = new LibraryStore();
        LibraryMediaSource library = new LibraryMediaSource(new MediaItemFactory("__ROOT__", ImageUrlBuilder.getInstance()), store);

        library.subscribe(result);
        // Waiting on the answer count rather than on a non-empty list also works for the error
        // case below, whose answer is empty.
        ServerFixture.await(() -> answers[0] == 1);
        List<String> entries = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : sent) {
            MediaRequest request = MediaRequest.fromMediaId(item.getMediaId());
            entries.add(request.b() + ":" + item.getDescription().getTitle());
        }
        // Each entry pairs request.b() with the item title; the expected order is flow first, then
        // playlists, artists and albums.
        assertEquals(java.util.Arrays.asList("__FLOW__:" + Strings.get("action.flow.start"), "__PLAYLISTS__:Loved Tracks",
                "__PLAYLISTS__:Morning Run", "__ARTISTS__:The Tidal Lines", "__ARTISTS__:Mira Okafor",
                "__ARTISTS__:Northbound Choir", "__ALBUMS__:Paper Lanterns", "__ALBUMS__:Low Tide"), entries);
        assertEquals("1001", MediaRequest.fromMediaId(sent.get(0).getMediaId()).a());
        // A playlist's subtitle joins its creator's name and a localized track count, here the
        // plural form for 2 tracks.
        assertEquals("Alex Martin - " + Strings.a("tracks.count.plural", new Object[]{2}),
                sent.get(1).getDescription().getSubtitle().toString());
        // Index 6 is the first album, Paper Lanterns, whose subtitle is its artist's name.
        assertEquals("Mira Okafor", sent.get(6).getDescription().getSubtitle().toString());
        assertTrue(sent.get(1).isPlayable());

        // A library the server can't give answers with nothing, once.
        AppConfig.getUser().id = "4040";
        library.subscribe(result);
        ServerFixture.await(() -> answers[0] == 2);
        assertTrue(sent.isEmpty());
    }
}
