/*
 * Drives the player panel and the queue and lyrics screens against a local catalog server, signed
 * in as user 1001 with an active subscription put in the data store. Most tests build a launcher
 * activity as host, play a track through its link, wait until the shared player holds it, then
 * click the panel's views and read the host's text description. Other tests add the playing track
 * to a playlist through the album page and More menu, list a queue set straight on the player, or
 * open the lyrics screen. After each test the server stops, the config resets and the expanded
 * flag goes back to collapsed, since it is kept statically beyond any one activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * I1, I3, I4: the player's panel in a host screen shows what a link plays and takes the user's
 * taps (a like is kept among the user's favourite tracks, the lyrics button shows for a track
 * with lyrics); the queue screen lists the queue with the playing track marked; the lyrics screen
 * shows the playing track's lyrics from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPanelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataSource player = PlayerManager.getInstance();
    private CatalogServer server;

    @Before
    public void signIn() throws Exception {
        server = ServerFixture.start("1001");
        AppConfig.getSession().id = "1001";
        // The offer is set directly in the data store rather than loaded from the server.
        UserSettings offer = new UserSettings();
        offer.type = "subscription";
        offer.status = "active";
        UserData data = new UserData();
        data.settings = offer;
        AppComponents.getCoreComponent(context).getDataStore().userData = data;
    }

    @After
    public void stopServer() {
        server.stop();
        AppConfig.reset();
        PlayerStateController.setExpanded(false);
    }

    /**
     * Plays track 100 through its link, waits until it heads the queue, then idles so the views
     * show it.
     */
    private void playTrack100() throws Exception {
        UrlHandler.Factory.createHandler(context).handleUrl("/track/100").execute();
        ServerFixture.await(() -> !player.getTracks().isEmpty() && "100".equals(player.getTracks().get(0).getId()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void moreMenuAddsThePlayingTrackToThePlaylistPicked() throws Exception {
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/album/10");
        // Opens the track's row, then the More menu, whose entries show in a popup window.
        LaunchTest.tap("Harbour Lights");
        LaunchTest.tap("Open");
        LaunchTest.tap("More");
        // its entry, not the player's button of the same name
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                MenuActions.getActionLabel(0).toString());
        // The picked entry lists the user's playlists; Morning Run is playlist 5002, which
        // afterwards holds four tracks including Harbour Lights.
        ServerFixture.await(() -> LaunchTest.describe(LaunchTest.top()).contains("\"Morning Run\""));
        LaunchTest.tap("Morning Run");
        String shown = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlist/5002"));
        assertTrue(shown, shown.contains("\"4 tracks") && shown.contains("\"Harbour Lights\""));
    }

    /** Picks the entry of the popup menu's list, as the user does there. */
    private static void pick(View view, String title) {
        // Searches the popup's views depth first for list views, whose rows must be MenuItems or
        // the cast fails.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                // Every matching row is clicked, not just the first.
                if (title.equals(String.valueOf(((MenuItem) list.getItemAtPosition(i)).getTitle()))) {
                    list.performItemClick(null, i, list.getItemIdAtPosition(i));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pick(((ViewGroup) view).getChildAt(i), title);
            }
        }
    }

    @Test
    public void panelShowsWhatPlaysPausesAndOpensTheFullPlayer() throws Exception {
        Activity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        playTrack100();
        String bar = LaunchTest.describe(host);
        // The collapsed bar shows title, artist and a Pause button, but no seek bar.
        assertTrue(bar, bar.contains("\"Harbour Lights\"") && bar.contains("\"The Tidal Lines\"") && bar.contains("(Pause)"));
        assertFalse(bar.contains("#player_seekbar"));

        // The pause shows in the player and in the button's Play label.
        host.findViewById(R.id.player_play_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(player.isPlaying());
        assertTrue(LaunchTest.describe(host).contains("#player_play_button (Play)"));

        // a tap on the bar opens the full player; back closes it again
        host.findViewById(R.id.player_panel).performClick();
        ShadowLooper.idleMainLooper();
        // The LYRICS label marks that the full player has loaded; its header shows the album over
        // the artist.
        ServerFixture.await(() -> LaunchTest.describe(host).contains("\"LYRICS\""));
        String full = LaunchTest.describe(host);
        assertTrue(full, full.contains("#player_seekbar")
                && full.contains("#player_header_title \"Low Tide\"") && full.contains("#player_header_subtitle \"The Tidal Lines\""));
        // Back closes the full player and leaves the host running.
        host.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(host.isFinishing());
        assertFalse(LaunchTest.describe(host).contains("#player_seekbar"));
    }

    @Test
    public void likeIsKeptAmongTheFavouriteTracksWhichShowLiked() throws Exception {
        Activity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        playTrack100();
        host.findViewById(R.id.player_panel).performClick();
        // Track 100 is already liked, so the button turns checked once the server answers.
        final Checkable like = (Checkable) host.findViewById(R.id.player_like_button);
        ServerFixture.await(like::isChecked);

        UrlHandler.Factory.createHandler(context).handleUrl("/track/101").execute();
        // Track 101 starts unliked, and the tap likes it.
        ServerFixture.await(() -> "101".equals(player.getTracks().get(0).getId()) && !like.isChecked());
        host.findViewById(R.id.player_like_button).performClick();
        ServerFixture.await(like::isChecked);
        String loved = LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/me?sub_page=loved"));
        int liked = loved.indexOf("\"Salt and Stone\"");
        // The newly liked track must come before track 100 among the loved tracks.
        assertTrue(loved, liked > 0 && liked < loved.indexOf("\"Harbour Lights\""));
    }

    @Test
    public void lyricsButtonShowsForATrackWithLyricsOnly() throws Exception {
        Activity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Track 101 plays first and the full player opens on it.
        UrlHandler.Factory.createHandler(context).handleUrl("/track/101").execute();
        ServerFixture.await(() -> LaunchTest.describe(host).contains("\"Salt and Stone\""));
        host.findViewById(R.id.player_panel).performClick();
        // The server answers in turn: once track 100 shows its lyrics, track 101's answer came.
        playTrack100();
        // Track 100 has lyrics, so the LYRICS label shows.
        ServerFixture.await(() -> LaunchTest.describe(host).contains("\"LYRICS\""));
        UrlHandler.Factory.createHandler(context).handleUrl("/track/101").execute();
        ServerFixture.await(() -> LaunchTest.describe(host).contains("\"Salt and Stone\""));
        // Back on track 101, which has none, the label is gone.
        assertFalse(LaunchTest.describe(host).contains("\"LYRICS\""));
    }

    @Test
    public void fullPlayerTellsWhatPlaysInWords() throws Exception {
        Activity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        playTrack100();
        host.findViewById(R.id.player_panel).performClick();
        ShadowLooper.idleMainLooper();
        com.deezer.android.ui.fragment.player.PlayerTrackTitleAndLyricsExpandedLayout title =
                (com.deezer.android.ui.fragment.player.PlayerTrackTitleAndLyricsExpandedLayout) host.findViewById(R.id.player_screen_title_expanded);
        // The title and subtitle views carry spoken descriptions: title, then artist and album.
        assertEquals("Title: Harbour Lights", title.titleView.getContentDescription());
        assertEquals("Artist: The Tidal Lines, album: Low Tide", title.subtitleView.getContentDescription());
        // The seek bar's description names the track and its length, 3:34 spoken as minutes and
        // seconds.
        assertTrue(LaunchTest.describe(host), LaunchTest.describe(host).contains("SeekBar (Harbour Lights is 3 minutes and 34 seconds)"));
        // an episode is told by its length and date (the player knows no date)
        UrlHandler.Factory.createHandler(context).handleUrl("/episode/7001").execute();
        // An episode's subtitle tells a one-minute length with nothing after the date label.
        ServerFixture.await(() -> "Duration: 1 minute, date: ".equals(String.valueOf(title.subtitleView.getContentDescription())));
        // Back then idling closes the full player before the test ends.
        host.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void queueScreenMarksThePlayingTrackAndShowsAnEmptyQueue() {
        // Three tracks with the second, Salt and Stone, playing, set straight on the player
        // without asking the server.
        player.play(Arrays.asList(new Track("100", "Harbour Lights", "The Tidal Lines", "Low Tide"),
                new Track("101", "Salt and Stone", "The Tidal Lines", "Low Tide"),
                new Track("102", "Undertow", "The Tidal Lines", "Low Tide")), 1,
                QueueFactory.fromAlbum(new TrackItem(SocialMixType.ALBUM, "10")));
        String queue = LaunchTest.describe(Robolectric.buildActivity(QueueActivity.class).setup().get());
        int first = queue.indexOf("\"Harbour Lights\"");
        int second = queue.indexOf("\"Salt and Stone\"");
        assertTrue(queue, first > 0 && first < second && second < queue.indexOf("\"Undertow\""));
        // only the row that plays shows the playing mark
        assertEquals(queue.indexOf("#card_cover"), queue.lastIndexOf("#card_cover"));
        // The single mark falls between the first and second titles, where the playing row begins.
        assertTrue(queue.indexOf("#card_cover") > first && queue.indexOf("#card_cover") < second);

        player.setQueue(Collections.<Track>emptyList(), 0, DataSource.MODE_ON_DEMAND);
        // After the queue is emptied, a fresh queue screen shows no rows.
        assertFalse(LaunchTest.describe(Robolectric.buildActivity(QueueActivity.class).setup().get()).contains("#card_title"));
    }

    @Test
    public void lyricsScreenShowsThePlayingTracksLyrics() throws Exception {
        playTrack100();
        Activity lyrics = Robolectric.buildActivity(LyricsActivity.class).setup().get();
        // Idles on each poll so the lyrics answer posted to the main looper gets shown.
        ServerFixture.await(() -> {
            ShadowLooper.idleMainLooper();
            return LaunchTest.describe(lyrics).contains("\"Harbour lights are burning\"");
        });
        // The lyrics screen's title names the playing track.
        assertTrue(LaunchTest.describe(lyrics).contains("#lyrics_title \"Harbour Lights\""));
    }
}
