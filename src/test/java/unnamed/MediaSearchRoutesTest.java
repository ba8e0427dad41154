/*
 * Runs the playlist and search handlers against a catalog server started per test, gathering each
 * LoadResult the shared callback receives into one list. Answers come asynchronously, so each step
 * waits until the list reaches the count it expects and then reads the newest entry. The @After
 * step resets the shared app config and stops the server.
 */
package unnamed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The media browser's playlist and search routes: a playlist loads with its tracks as a queue of
 * that playlist; a search plays the first playlist it finds; failures answer with no results.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSearchRoutesTest {
    private CatalogServer server;
    /**
     * Never cleared within a test, so each step finds its answer at the index of the count it
     * awaited.
     */
    private final List<LoadResult> results = new ArrayList<>();
    private final ResultCallback2 callback = new ResultCallback2() {
        @Override
        public void onResult(LoadResult result) {
            results.add(result);
        }
    };

    @After
    public void stopServer() {
        AppConfig.reset();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void playlistLoadsAsAQueueOfItsTracks() throws Exception {
        server = ServerFixture.start("1001");
        PlaylistHandler playlists = new PlaylistHandler(new ApiHolder(new ApiService()));

        playlists.handle(MediaRequest.a("5002", "__PLAYLISTS__"), callback);
        ServerFixture.await(() -> results.size() == 1);
        TrackLoadResult loaded = (TrackLoadResult) results.get(0);
        assertTrue(loaded.hasResults());
        // Track 101 must come first, so the handler keeps the server's track order.
        assertEquals("101", ((Track) loaded.tracks.get(0)).getId());
        assertEquals(3, loaded.tracks.size());
        // The result's source is a TrackQueue here; its own source names the playlist, and its
        // scope marks playback as playlist play.
        TrackQueue queue = (TrackQueue) loaded.source;
        assertEquals("5002", queue.source.id);
        assertSame(SocialMixType.PLAYLIST, queue.source.type);
        assertSame(PlayScope.PLAYLIST, queue.getScope());

        // another user's private playlist: no results
        playlists.handle(MediaRequest.a("5003", "__PLAYLISTS__"), callback);
        ServerFixture.await(() -> results.size() == 2);
        // assertSame against EMPTY: a playlist the server refuses must answer with the shared
        // empty instance, not a result with no tracks.
        assertSame(LoadResult.EMPTY, results.get(1));
    }

    @Test
    public void searchPlaysTheFirstPlaylistFoundOrAnswersEmpty() throws Exception {
        server = ServerFixture.start("1001");
        ChannelRepository repository = new ChannelRepository(new ApiService());
        SearchHandler search = new SearchHandler(repository, new PlaylistHandler(new ApiHolder(new ApiService())));

        // A mixed-case query; the first playlist found, 5005, plays with its two tracks.
        search.handle(MediaRequest.a("road TRIP", "__SEARCH__"), callback);
        ServerFixture.await(() -> results.size() == 1);
        TrackLoadResult found = (TrackLoadResult) results.get(0);
        assertEquals("5005", ((TrackQueue) found.source).source.id);
        assertEquals(2, found.tracks.size());

        search.handle(MediaRequest.a("no such words", "__SEARCH__"), callback);
        ServerFixture.await(() -> results.size() == 2);
        assertSame(LoadResult.EMPTY, results.get(1));

        // a released search answers nothing; the server's answer is kept for the next one
        Subscription released = search.handle(MediaRequest.a("morning", "__SEARCH__"), callback);
        // release takes the Subscription that handle returned; from then on this search must not
        // reach the callback, which the final count checks.
        search.release(released);
        final List<Playlist> seen = new ArrayList<>();
        repository.a(new EventListener() {
            @Override
            public void e(Settings settings, List<Playlist> playlists) {
                seen.addAll(playlists);
            }
        });
        repository.c(Settings.e("morning"), 1, true);
        ServerFixture.await(() -> !seen.isEmpty());
        // The listener gets the server's playlists for the query, with 5002 first.
        assertEquals("5002", seen.get(0).getId());
        repository.c(Settings.e("morning"), 1, false);
        // No await comes before this check, so the second call must already have added one more
        // playlist to seen by the time it returns.
        assertEquals(2, seen.size());
        // Still 2: the released morning search never reached the callback, even after the
        // repository answered for the same query.
        assertEquals(2, results.size());
    }
}
