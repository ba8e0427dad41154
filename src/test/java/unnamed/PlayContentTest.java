/*
 * Checks how play requests fill the shared player's queue from a local catalog server: a mix link,
 * the content loader's album and playlist plays, and what the free offer changes. signIn starts
 * the server for a user, puts an active offer of the given type in the data store, empties the
 * queue, builds a launcher activity as host, and starts a ContentLoader whose guarded actions go
 * through the online check on that host. awaitQueue waits until the player holds the expected ids
 * in order and is playing. stopServer stops the loader, empties the queue, stops the server and
 * clears the offline flag, so the singleton player and components start clean for the next test.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * F2 and the mix links: a mix link and the content loader fill the player's queue from the server
 * and start it; the loader toggles what already plays, plays a free offer's mix instead of the
 * tracks, and refuses online-only tracks while the app is offline.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayContentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The player is a process-wide singleton, so its queue is emptied both in signIn and after
     * each test.
     */
    private final DataSource player = PlayerManager.getInstance();
    private CatalogServer server;
    private Activity host;

    /**
     * Set by signIn, which every test here calls before stopServer uses it.
     */
    private ContentLoader loader;

    @After
    public void stopServer() {
        loader.stop();
        player.setQueue(new ArrayList<Track>(), 0, DataSource.MODE_ON_DEMAND);
        server.stop();
        AppConfig.reset();
        AppComponents.get(context).setOffline(false);
    }

    /** Signs the user in with the offer, shows the host screen, and makes its content loader. */
    private ContentLoader signIn(String userId, String offerType) throws Exception {
        server = ServerFixture.start(userId);
        AppConfig.getSession().id = userId;
        UserSettings offer = new UserSettings();
        offer.type = offerType;
        offer.status = "active";
        UserData data = new UserData();
        data.settings = offer;
        AppComponents.getCoreComponent(context).getDataStore().userData = data;
        player.setQueue(new ArrayList<Track>(), 0, DataSource.MODE_ON_DEMAND);
        host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Each guarded action runs through the offline check on the host, which is what shows the
        // go-online dialog in the offline test.
        loader = new ContentLoader(new GenreRepository(), new ContentLoader.ActionDispatcher() {
            @Override
            public void dispatch(GuardedAction action) {
                OfflineDialogs.checkOnlineAndRun(host, action);
            }
        }, AppComponents.from(context).component, offer, context);
        loader.start();
        return loader;
    }

    private List<String> queue() {
        List<String> ids = new ArrayList<>();
        for (Track track : player.getTracks()) {
            ids.add(track.getId());
        }
        return ids;
    }

    private void awaitQueue(final String... ids) throws Exception {
        // Waits for the exact id order and the playing state together, since the queue can fill
        // before playback starts.
        ServerFixture.await(() -> queue().equals(Arrays.asList(ids)) && player.isPlaying());
    }

    @Test
    public void mixLinkPlaysTheRadiosMix() throws Exception {
        signIn("1001", "subscription");
        // Radio 800's mix is tracks 100 to 102.
        UrlHandler.Factory.createHandler(host).handleUrl("/mix/radio/800").execute();
        awaitQueue("100", "101", "102");
        // A mix does not show all its tracks, unlike the playlist in the next test.
        assertFalse(player.isShowAll());
        // Idling lets the host's views take up the playing track before its title is looked for.
        ShadowLooper.idleMainLooper();
        assertTrue(LaunchTest.describe(host).contains("\"Harbour Lights\""));
    }

    @Test
    public void albumAndPlaylistPlayInOrderAndTogglePlayback() throws Exception {
        ContentLoader loader = signIn("1001", "subscription");
        AlbumModel album = new AlbumModel();
        album.id = "10";
        loader.playOrOpenAlbum(album, true, PlayScope.ALBUM, null);
        awaitQueue("100", "101", "102");
        // The album starts at its first track, position 0.
        assertEquals(0, player.getPlayingPosition());

        // the album plays: playing it again pauses it
        loader.playAlbum(album, PlayScope.ALBUM, null);
        // Asking again for the album that already plays pauses it rather than restarting it.
        ServerFixture.await(() -> !player.isPlaying());

        Playlist playlist = new Playlist();
        playlist.id = "5002";
        loader.playPlaylist(playlist, PlayScope.PLAYLIST, null, false);
        // Playlist 5002 plays in its own order, 101, 104, 102, and shows all its tracks.
        awaitQueue("101", "104", "102");
        assertTrue(player.isShowAll());
    }

    @Test
    public void freeOfferPlaysTheAlbumsMix() throws Exception {
        ContentLoader loader = signIn("2001", "free");
        AlbumModel album = new AlbumModel();
        album.id = "11";
        loader.playAlbum(album, PlayScope.ALBUM, null);
        // On the free offer the album gives a two-track mix whose order is not fixed, so only
        // membership is checked.
        ServerFixture.await(() -> player.getTracks().size() == 2 && player.isPlaying());
        assertTrue(queue().containsAll(Arrays.asList("103", "104")));
        assertFalse(player.isShowAll());
        // The mix's queue is locked and not shown in full.
        assertTrue(player.isQueueLocked());
    }

    @Test
    public void freeOfferPicksNoTracksThroughTheArtistsAutoplay() throws Exception {
        signIn("2001", "free");
        // The artist page still shows its content, but with the free offer its autoplay queues
        // nothing.
        String shown = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/artist/1?autoplay=true"));
        assertTrue(shown, shown.contains("\"Harbour Lights\""));
        assertTrue(queue().toString(), queue().isEmpty());
    }

    @Test
    public void freeOfferPlaysTheAlbumPagesAutoplayAsItsMix() throws Exception {
        signIn("2001", "free");
        // The same two-track locked mix as the loader gives, reached through the album page's
        // autoplay link.
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/album/11?autoplay=true");
        ServerFixture.await(() -> player.getTracks().size() == 2 && player.isPlaying());
        assertTrue(player.isQueueLocked());
    }

    @Test
    public void offlineRefusesOnlineOnlyTracks() throws Exception {
        ContentLoader loader = signIn("1001", "subscription");
        // Offline is set after sign-in and before the play, so the online check on the play
        // refuses it.
        AppComponents.get(context).setOffline(true);
        AlbumModel album = new AlbumModel();
        album.id = "10";
        loader.playAlbum(album, PlayScope.ALBUM, null);
        ServerFixture.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The dialog text must equal the string resource that asks to go back online, and nothing
        // was queued.
        assertEquals(Strings.get("question.offline.gobackto.online").toString(), message.getText().toString());
        assertTrue(player.getTracks().isEmpty());
    }
}
