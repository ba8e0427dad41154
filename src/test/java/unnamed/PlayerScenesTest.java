/*
 * Checks under Robolectric how the player's scene rows read what the player plays and move it to
 * its next scene, how SceneChanger swaps layouts in a container, and how TrackChangeCallback
 * reacts to playback events. Rows come from SceneItemFactory, which combines a DataSource, the
 * stub Metadata below and the shared StringFormatter. Each test builds its own DataSource and
 * factory, so between tests only the AppConfig state set in signIn and cleared in signOut is
 * shared. The stub's text is built from ids and titles, so the expected subtitles can be worked
 * out from the inputs.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * I1: the player's scene rows say what plays (album or playlist, flow or radio, live stream, talk
 * show, shuffle) and move the player on to its next scene; the scene changer swaps the player's
 * views.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScenesTest {
    /**
     * Titles are compared with strings.resolve(key) rather than literal text, so the checks follow
     * whatever the formatter resolves each key to.
     */
    private final StringFormatter strings = new StringFormatter();

    /** A user whose offer picks the album's and the playlist's tracks. */
    @Before
    public void signIn() {
        // Set before every test and undone by AppConfig.reset in signOut, so no other test class
        // inherits this user.
        AppConfig.getUser().id = "1001";
        ServerFixture.offer("subscription");
    }

    @After
    public void signOut() {
        AppConfig.reset();
    }

    /** Display models as the player's source data gives them. */
    private static final class Metadata implements MetadataFactory {
        /**
         * Mutable so a test can change the header after the radio row exists. The RadioMessage
         * below reads this field each time getHeader is called, so the row sees the new value.
         */
        CharSequence radioHeader = "";

        @Override
        public AdInfo toAdInfo(@NonNull PlayerItem playerItem) {
            AdInfo info = new AdInfo();
            // The talk row's subtitle comes from here: a current item titled "Two" gives "Show of
            // Two".
            info.showTitle = "Show of " + playerItem.getTitle();
            return info;
        }

        @Override
        public AlbumModel toTrackInfo(String id) {
            AlbumModel album = new AlbumModel();
            // Album id "10" gives the subtitle "Album 10".
            album.title = "Album " + id;
            return album;
        }

        @Override
        public RadioMessage toDisplayModel(PlayRequest playRequest) {
            // Returns a new message on every call. Its text is empty and its header is whatever
            // radioHeader holds at that moment.
            return new RadioMessage<PlayRequest>(playRequest) {
                @Override
                public CharSequence getMessage() {
                    return "";
                }

                @Override
                public CharSequence getHeader() {
                    return radioHeader;
                }
            };
        }

        @Override
        public Playlist toQueueItem(String id) {
            Playlist playlist = new Playlist();
            playlist.id = id;
            // Playlist id "5002" gives "Playlist 5002".
            playlist.setTitle("Playlist " + id);
            return playlist;
        }
    }

    /**
     * Uses one id both for the queue and for its mix entry. The SocialMixType picks which title
     * key the row shows: album, playlist or flow.
     */
    private static TrackQueue source(SocialMixType type, String id) {
        return new TrackQueue.QueueBuilder(PlayScope.DEFAULT, id).a(type, id).build();
    }

    @Test
    public void sceneRowsFollowWhatPlaysAndMoveThePlayerOn() {
        DataSource player = new DataSource();
        Metadata metadata = new Metadata();
        SceneItemFactory factory = new SceneItemFactory(player, metadata, strings);
        List<Track> tracks = QueueListTest.tracks("One", "Two");

        player.play(tracks, 0, source(SocialMixType.ALBUM, "10"));
        // View type 3 gives the row that names an album or playlist.
        SceneItem album = factory.createSceneItem(3);
        assertEquals(strings.resolve("title.album.uppercase"), album.getTitle().toString());
        assertEquals("Album 10", album.getSubtitle().toString());
        // The same row object is read again after a new source plays, so the row reads the player
        // on each call instead of keeping what it saw first.
        player.play(tracks, 0, source(SocialMixType.PLAYLIST, "5002"));
        assertEquals(strings.resolve("title.playlist.uppercase"), album.getTitle().toString());
        assertEquals("Playlist 5002", album.getSubtitle().toString());
        assertTrue(album.isVisible() && album.isActive());

        // Playlists cycle through the scenes 0, 1, 2 and back to 0.
        album.switchScene();
        // From scene 0, one switch gives 1; two more go through 2 and wrap back to 0.
        assertEquals(1, player.getScene());
        album.switchScene();
        album.switchScene();
        assertEquals(0, player.getScene());

        // Shuffle goes from 0 and 1 to 2; live streams and radios go back to 0.
        SceneItem shuffle = factory.createSceneItem(7);
        player.setScene(1);
        shuffle.switchScene();
        assertEquals(2, player.getScene());
        // View type 2, the live row, sends the player back to scene 0 from 2.
        factory.createSceneItem(2).switchScene();
        assertEquals(0, player.getScene());

        // The live row shows only while something plays, with its title.
        SceneItem live = factory.createSceneItem(2);
        assertTrue(live.isVisible());
        assertEquals("One", live.getSubtitle().toString());
        // An empty queue leaves nothing playing, so the live row hides, goes inactive and shows an
        // empty subtitle.
        player.setQueue(new ArrayList<Track>(), 0, DataSource.MODE_LIVE);
        assertFalse(live.isVisible() || live.isActive());
        assertEquals("", live.getSubtitle().toString());

        // Talk shows take the show's title but are never shown.
        player.setQueue(tracks, 1, DataSource.MODE_PODCAST);
        SceneItem talk = factory.createSceneItem(4);
        assertEquals("Show of Two", talk.getSubtitle().toString());
        assertFalse(talk.isVisible());
    }

    @Test
    public void radioRowNamesFlowAndDropsAHeaderThatRepeatsTheTitle() {
        DataSource player = new DataSource();
        Metadata metadata = new Metadata();
        SceneItemFactory factory = new SceneItemFactory(player, metadata, strings);
        List<Track> tracks = QueueListTest.tracks("One");

        // Unknown view types give a radio row.
        SceneItem radio = factory.createSceneItem(42);
        assertTrue(radio instanceof RadioSceneItem);
        player.play(tracks, 0, source(SocialMixType.FLOW, "1001"));
        assertEquals(strings.resolve("title.flow.uppercase"), radio.getTitle().toString());

        player.play(tracks, 0, source(SocialMixType.PLAYLIST, "5002"));
        metadata.radioHeader = "Coastal Radio";
        // A header that differs from the radio title is shown as the subtitle.
        assertEquals("Coastal Radio", radio.getSubtitle().toString());
        metadata.radioHeader = strings.resolve("title.radio.uppercase");
        // A header equal to the resolved radio title is dropped, leaving an empty subtitle.
        assertEquals("", radio.getSubtitle().toString());
        assertTrue(radio.isVisible());
        // The radio row is shown but never reported active here.
        assertFalse(radio.isActive());
    }

    @Test
    public void sceneChangerSwapsLayoutsOnceAndRefusesUnknownScenes() {
        // A real Robolectric activity hosts the container, because the changer inflates views into
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final List<ViewGroup> entered = new ArrayList<>();
        SceneChanger changer = new SceneChanger(activity, container, new SceneChanger.SceneListener() {
            @Override
            public void onSceneReady(ViewGroup root) {
                entered.add(root);
            }
        });

        changer.changeScene(0);
        // Idling the main looper runs queued work before the listener count and the container's
        // child are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, entered.size());
        assertEquals(container, entered.get(0));
        assertEquals("cover", container.getChildAt(0).getTag());

        // Asking again for the scene already shown adds no callback.
        changer.changeScene(0);
        assertEquals(1, entered.size());

        changer.changeScene(5);
        ShadowLooper.idleMainLooper();
        assertEquals("stream", container.getChildAt(0).getTag());
        changer.changeScene(6);
        ShadowLooper.idleMainLooper();
        assertEquals("details", container.getChildAt(0).getTag());
        // Three callbacks, one for each of the distinct scenes 0, 5 and 6.
        assertEquals(3, entered.size());

        try {
            changer.changeScene(8);
            fail("scene 8 does not exist");
        } catch (IllegalArgumentException expected) {
            // The refused request leaves currentScene at the last valid scene.
            assertEquals(6, changer.currentScene);
        }
    }

    @Test
    public void trackChangeOpensTheNewTrackAndOtherEventsDoNothing() {
        DataSource player = new DataSource();
        // Index 1 makes track "Two" current; the tracks helper numbers its ids from 1, so its id
        // is "2".
        player.setQueue(QueueListTest.tracks("One", "Two"), 1, DataSource.MODE_ON_DEMAND);
        // The switcher, host and store are empty anonymous implementations; only the player and
        // the navigation path matter here.
        PlayerStateController controller = new PlayerStateController(player, new SceneSwitcher() {
        }, new SceneHost() {
        }, new TrackMapper(), new TrackStore() {
        }, new StateBuilder(), new Navigator());
        TrackChangeCallback callback = new TrackChangeCallback(controller, player.getCurrentItem());
        // The shadow application records started activities, so the test can read what the
        // callback opened.
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(
                (android.app.Application) deezer.android.app.DZMidlet.instance);

        callback.onChanged(new PlaybackEvent(PlaybackEvent.Type.STATE_CHANGED));
        // A state change alone opens nothing.
        assertEquals(null, app.getNextStartedActivity());

        callback.onChanged(new PlaybackEvent(PlaybackEvent.Type.TRACK_CHANGED));
        android.content.Intent opened = app.getNextStartedActivity();
        // A track change opens the track page with the current item's id.
        assertEquals("2", opened.getStringExtra("contentId"));
        assertEquals("track", opened.getStringExtra("pageId"));
    }
}
