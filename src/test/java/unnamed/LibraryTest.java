/*
 * Robolectric unit tests for small library features: track-add toasts and alerts, fan-event
 * parsing, track-list sorting, offline origin logging, playlist picture loading, and two list-row
 * binders. Each test builds its own objects and checks the visible result: toast or dialog text,
 * log lines, sort order, or callback arguments. Toasts and dialogs are posted to the main looper,
 * so each check first idles it. The preference store is shared across the process, so the sorting
 * test clears its saved key first. Only the picture test starts a server; the after-test hook
 * stops it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.deezer.core.coredata.exceptions.ServerError;
import com.deezer.core.sponge.exceptions.SpongeExceptions;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The library's light parts: the add-track toasts and alerts, fan events of the feed, the sort
 * options of track lists, the offline origin event, playlist pictures by id.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Set only by the picture test and null in every other test, which is why the after-test hook
     * checks for null.
     */
    private CatalogServer server;

    @After
    public void stop() {
        // Runs after every test, so the fixture server never carries over into the next test.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Idles the main looper so a dialog posted by the listener is showing, then reads the message
     * view of the most recent dialog, which is cast to AlertDialog.
     */
    private static String alertText() {
        ShadowLooper.idleMainLooper();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void addingTracksTellsTheOutcome() {
        // A launcher activity is set up before any toast or alert from the listener is checked.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        AddTrackListener listener = new AddTrackToastListener();
        Cover playlist = new Cover("5002", "Road trip");
        Track track = new Track("3001", "Song A", "Artist A", "Album A");

        listener.onTrackAdded(playlist, track);
        // The toast is only recorded once the main looper has run the posted work.
        ShadowLooper.idleMainLooper();
        assertEquals("'Song A' was successfully added to the playlist 'Road trip'.", ShadowToast.getTextOfLatestToast());

        // The first favourite gets its own message once; later ones the usual one.
        Cover favorites = new Cover("1", "Favourites");
        // The favourites flag is what makes the listener choose the favourite messages over the
        // playlist message.
        favorites.favorites = true;
        listener.onTrackAdded(favorites, track);
        ShadowLooper.idleMainLooper();
        assertEquals(Strings.get("toast.firstfavorite").toString(), ShadowToast.getTextOfLatestToast());
        listener.onTrackAdded(favorites, track);
        ShadowLooper.idleMainLooper();
        assertEquals(Strings.get("toast.favoritetracks").toString(), ShadowToast.getTextOfLatestToast());

        // A refusal because the tracks are there already says so; any other failure says it failed.
        SpongeExceptions duplicate = new SpongeExceptions(new ServerError(ServerError.ErrorCode.DUPLICATE, "exists"));
        // Failures show an alert dialog rather than a toast, so the text is read through the
        // dialog helper.
        listener.onTracksAddFailed(duplicate, playlist);
        assertEquals(Strings.format("toast.playlist.tracks.add.useless", "Road trip").toString(), alertText());
        listener.onTrackAddFailed(duplicate, playlist, track);
        assertEquals(Strings.format("toast.playlist.track.add.useless", "Song A", "Artist A", "Road trip").toString(), alertText());
        // A plain message, not a duplicate server error, takes the generic failure text.
        listener.onTracksAddFailed(new SpongeExceptions("timeout"), playlist);
        assertEquals(Strings.format("toast.playlist.tracks.add.failed", "Road trip").toString(), alertText());
    }

    @Test
    public void fanEventsParseByAction() throws Exception {
        // The same JSONObject is reused below; put changes it in place and returns it, so later
        // parses still carry the user name and title alongside the new action and ids.
        JSONObject json = new JSONObject()
                .put("ACTION", "PLAYLIST_FAN").put("USER_NAME", "Ann").put("PLAYLIST_TITLE", "Chill");
        FanEvent event = FanEvent.parse(json);
        assertTrue(event instanceof PlaylistFanEvent);
        assertEquals("Ann a ajout\u00E9 la playlist Chill  \u00E0 ses favoris.", ((PlaylistFanEvent) event).getMessage());
        // Only ACTION decides the event type here: the object still holds the playlist keys, yet
        // it parses as an album favourite.
        assertTrue(FanEvent.parse(json.put("ACTION", "ALBUM_FAN").put("ALB_ID", "10")) instanceof AlbumFavorite);
        assertEquals("2", ((ArtistFavorite) FanEvent.parse(json.put("ACTION", "ARTIST_FAN").put("ART_ID", "2"))).getArtistId());
        // Any other action is no fan event.
        assertNull(FanEvent.parse(json.put("ACTION", "COMMENT")));
        // An object with no ACTION yields null, the same as an unknown action.
        assertNull(FanEvent.parse(new JSONObject()));
    }

    @Test
    public void trackListsSortByTheSavedOption() {
        Context context = RuntimeEnvironment.getApplication();
        // Titles, artists and albums are chosen so each key gives a different order, e.g. by title
        // a, b, c and by album c (First), a (Last), b (Mid).
        Track b = new Track("1", "beta", "Zed", "Mid");
        Track a = new Track("2", "Alpha", "Yan", "Last");
        Track c = new Track("3", "gamma", "Xi", "First");
        List<Track> tracks = Arrays.asList(b, a, c);

        // Nothing saved (the store is the process's, which a page of an earlier test may have sorted).
        PreferenceStore2.getInstance().remove("plst.sorter");
        PreferenceStore2.getInstance().commit();
        TrackSorter<Track> sorter = TrackSorter.createSorter(context, false);
        // Nothing saved: the list keeps its order.
        assertEquals("default", sorter.currentOption.key);
        assertEquals(tracks, sorter.sort(tracks));
        // select returns false for index 0 here, while index 1 returns true and switches to the
        // title order with key AZ.
        assertFalse(sorter.select(0, true));

        assertTrue(sorter.select(1, true));
        // sort returns the new order without reordering the list it was given, as the next
        // assertion checks.
        assertEquals(Arrays.asList(a, b, c), sorter.sort(tracks));
        assertEquals(Arrays.asList(b, a, c), tracks);
        // For this option the sorted tracks form a single section whose caption is hidden.
        List<Section<Track>> sections = sorter.sortSections(tracks);
        assertEquals(1, sections.size());
        assertFalse(sections.get(0).showCaption);

        // The choice is kept for the next list of the same kind, not for favourites or charts.
        assertEquals("AZ", TrackSorter.createSorter(context, false).currentOption.key);
        assertEquals("default", TrackSorter.createSorter(context, true).currentOption.key);
        TrackSorter<Track> byAlbum = TrackSorter.createChartSorter(context);
        byAlbum.select(3, false);
        // Index 3 on the chart sorter orders by album: First, Last, Mid gives c, a, b.
        assertEquals(Arrays.asList(c, a, b), byAlbum.sort(tracks));
        assertEquals("default", TrackSorter.createChartSorter(context).currentOption.key);
    }

    @Test
    public void offlineOriginIsLoggedOnlyWithAnOrigin() {
        Context context = RuntimeEnvironment.getApplication();
        Track track = new Track("3001", "Song A", "Artist A", "Album A");
        // Track info with an empty lyric list and null trailing fields; only the track's origin
        // decides the result below.
        TrackInfo info = new TrackInfo("3001", 0, java.util.Collections.<LyricLine>emptyList(), null, null);
        // With no originId set, nothing is logged and the call returns false.
        assertFalse(OriginTracker.logOfflineOrigin(context, info, track));

        track.originId = "playlist-5002";
        assertTrue(OriginTracker.logOfflineOrigin(context, info, track));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Tracker");
        // The last line under the Tracker tag joins the origin id, the track id and an offline
        // value of 0.
        assertEquals("source=playlist-5002 id=3001 offline=0", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void playlistPicturesLoadById() throws Exception {
        // Kept in the field so the after-test hook stops it even if an assertion fails.
        server = ServerFixture.start("1001");
        Context context = RuntimeEnvironment.getApplication();
        // Glide's stream loader for ImageRef yields a PlaylistArtFetcher for a 50 by 50 request.
        DataFetcher<InputStream> fetcher = Glide.buildStreamModelLoader(ImageRef.class, context)
                .getResourceFetcher(new ImageRef("5002"), 50, 50);
        assertTrue(fetcher instanceof PlaylistArtFetcher);
        // The fetcher id holds the playlist id and the requested size, so each size is cached
        // under its own id.
        assertEquals("6/5002/50x50", fetcher.getId());
        InputStream in = fetcher.loadData(Priority.NORMAL);
        // Reading one byte that is not end-of-stream shows the fixture server returned data.
        assertTrue(in.read() != -1);
        // Closes whatever loadData opened.
        fetcher.cleanup();
    }

    @Test
    public void artistRowsShowTheArtistAndOpenItOnTap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Single-element arrays let the anonymous callback record the artist and variant it was
        // given.
        final Object[] opened = new Object[2];
        TrackItemBinder binder = new TrackItemBinder(new ArtistFactory() {
            @Override
            public void onArtistClick(android.view.View row, ArtistModel artist, int variant) {
                opened[0] = artist;
                opened[1] = variant;
            }
        }, 2);
        ViewHolder row = binder.createViewHolder(android.view.LayoutInflater.from(activity), new android.widget.FrameLayout(activity));
        ArtistModel artist = new ArtistModel();
        artist.id = "2";
        artist.name = "Artist B";
        // An empty payload list makes this a full bind.
        binder.bindViewHolder(artist, row, java.util.Collections.emptyList());
        assertEquals("Artist B", ((TextView) row.itemView.findViewById(R.id.artist_name)).getText().toString());
        // A tap on the row calls the factory with the bound artist and the binder's variant.
        row.itemView.performClick();
        assertEquals(artist, opened[0]);
        assertEquals(2, opened[1]);
    }

    @Test
    public void theCreatePlaylistRowAsksForANewPlaylist() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Counts calls so the test can check that one tap gives exactly one request.
        final int[] asked = new int[1];
        PlaylistCreationBinder binder = new PlaylistCreationBinder(new PlaylistCreationFactory() {
            @Override
            public void onCreatePlaylistClick() {
                asked[0]++;
            }
        });
        ViewHolder row = binder.createViewHolder(android.view.LayoutInflater.from(activity), new android.widget.FrameLayout(activity));
        // The row's own view is the TextView showing the create-playlist label.
        assertEquals(Strings.get("action.playlist.create.v2").toString(), ((TextView) row.itemView).getText().toString());
        row.itemView.performClick();
        assertEquals(1, asked[0]);
    }
}
