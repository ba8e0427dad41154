/*
 * Tests TrackPreviewController, which plays a track's preview in a player kept in a
 * PreviewSnackbarState and shows a snackbar with a stop action while the PlayerManager queue stops
 * playing. ShadowMediaPlayer gets media info for the preview address. The main looper is idled
 * after each step so that prepare, playback and snackbar callbacks run. Other checks: moving the
 * queue or a preview that cannot be had ends the preview; a null state or a disabled TRACK_PREVIEW
 * flag sends the track to the fallback Listener; a long press on an album screen shows the preview
 * label; FeedPreviewPlayer fades its volume before dropping its player.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.server.CatalogServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * F12: a long press previews the track in a snackbar while the player waits; the preview stops
 * from its action, at its end or when the player plays again; without the feature or a screen
 * state the track's usual handler runs. Feed previews fade out before they stop.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackPreviewTest {
    /**
     * Preview address on the loopback host, played by ShadowMediaPlayer from the MediaInfo that
     * track() registers for it.
     */
    private static final String PREVIEW = "http://127.0.0.1:1/preview/100.mp3";

    /**
     * Tracks that reach the fallback listener; startPreview hands a track there instead of
     * previewing it.
     */
    private final List<Track> handled = new ArrayList<>();
    private final Listener<Track> fallback = new Listener<Track>() {
        @Override
        public void handle(Track item, View anchor) {
            handled.add(item);
        }
    };

    @After
    public void reset() {
        // The second test turns the feature flag off in a store that outlives the test, so it is
        // switched back on afterwards.
        new FeatureStore().setEnabled(FeatureFlag.TRACK_PREVIEW, true);
    }

    private static Track track() {
        Track track = new Track("100", "Harbour Lights", "The Tidal Lines", "Low Tide");
        track.previewUrl = PREVIEW;
        // Registers a 30000 ms duration and no preparation delay for the preview address, so
        // ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(PREVIEW)),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        return track;
    }

    private static Snackbar.SnackbarLayout snackbar(Activity activity) {
        // Returns the first Snackbar layout added directly under the content view, or null when
        // none is shown.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return (Snackbar.SnackbarLayout) root.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void previewPausesThePlayerUntilItsStopAction() {
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View anchor = activity.findViewById(android.R.id.content);
        unnamed.DataSource player = PlayerManager.getInstance();
        // Builds a two-track queue from QueueListTest.tracks, starting at index 0 in on-demand
        // mode.
        player.setQueue(QueueListTest.tracks("One", "Two"), 0, unnamed.DataSource.MODE_ON_DEMAND);
        PreviewSnackbarState state = new PreviewSnackbarState();
        Track track = track();

        new TrackPreviewController(fallback).startPreview(track, activity, anchor, state);
        // Idling one second lets the preview prepare and start, and lets the snackbar appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(handled.isEmpty());
        // The main player is paused while the preview plays.
        assertFalse(player.isPlaying());
        assertTrue(state.player.isPlaying());
        Snackbar.SnackbarLayout bar = snackbar(activity);
        assertNotNull(bar);
        // The snackbar text is the preview label filled with the title, then the artist.
        assertEquals(Strings.format("preview.label.previwing", new String[]{"Harbour Lights", "The Tidal Lines"}).toString(),
                ((TextView) bar.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());

        bar.findViewById(android.support.design.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The stop action clears the snackbar from the state, and the main player resumes.
        assertNull(state.snackbar);
        assertTrue("the player goes on", player.isPlaying());
    }

    @Test
    public void previewGivesWayToThePlayerAndFallsBackWithoutFeatureOrState() {
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View anchor = activity.findViewById(android.R.id.content);
        unnamed.DataSource player = PlayerManager.getInstance();
        player.setQueue(QueueListTest.tracks("One", "Two"), 0, unnamed.DataSource.MODE_ON_DEMAND);
        PreviewSnackbarState state = new PreviewSnackbarState();
        TrackPreviewController controller = new TrackPreviewController(fallback);
        Track track = track();

        controller.startPreview(track, activity, anchor, state);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(state.snackbar);
        // The user plays another track of the queue: the preview stops.
        player.setCurrentIndex(1, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(state.snackbar);
        assertFalse(state.player.isPlaying());

        // A preview that can't be had ends at once.
        Track silent = new Track("101", "Salt and Stone", "The Tidal Lines", "Low Tide");
        // This track has no previewUrl, so the snackbar stays null and the main player keeps
        // playing.
        controller.startPreview(silent, activity, anchor, state);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(state.snackbar);
        assertTrue(player.isPlaying());

        // With a null state, the track goes to the fallback handler, which gives the first of the
        // two handled entries.
        controller.startPreview(track, activity, anchor, null);
        new FeatureStore().setEnabled(FeatureFlag.TRACK_PREVIEW, false);
        // With TRACK_PREVIEW off, the fallback runs again without idling the looper, so handled
        // reaches 2 and the main player is untouched.
        controller.startPreview(track, activity, anchor, state);
        assertEquals(2, handled.size());
        assertTrue(player.isPlaying());
    }

    @Test
    public void holdOnAnAlbumTrackPlaysThePreviewThatTheServerServes() throws Exception {
        CatalogServer server = ServerFixture.start("1001");
        // the server serves the track's preview, which the device's media engine then plays
        String preview = server.url() + "/preview/100";
        // Checks that the server answers 200 for the preview path before that URL is registered
        // with ShadowMediaPlayer.
        assertEquals(200, ((HttpURLConnection) new URL(preview).openConnection()).getResponseCode());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(preview)),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        try {
            // LaunchTest.start opens the album screen from an app link.
            Activity album = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/album/10");
            hold(album.getWindow().getDecorView(), "Harbour Lights");
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            String shown = LaunchTest.describe(album);
            // LaunchTest.describe gives the screen's text, which also serves as the failure
            // message if the label is missing.
            assertTrue(shown, shown.contains(Strings.format("preview.label.previwing", new String[]{"Harbour Lights", "The Tidal Lines"}).toString()));
        } finally {
            server.stop();
            // Stops the server and restores the app configuration that the launch changed, even
            // when an assertion fails.
            AppConfig.reset();
        }
    }

    /** Presses and holds the row that shows the text, as a finger does. */
    private static void hold(View view, String text) {
        // On a TextView showing the text, climbs the parents to the nearest long-clickable view
        // and long-presses that view.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.isLongClickable()) {
                view = (View) view.getParent();
            }
            view.performLongClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hold(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void feedPreviewFadesOutThenStops() {
        FeedPreviewPlayer preview = new FeedPreviewPlayer();
        final int[] finished = {0};
        FadeOutCallback callback = new FadeOutCallback() {
            @Override
            public void onFadeOutFinished() {
                finished[0]++;
            }
        };
        // With nothing playing the volume drops at once and nobody is told.
        FeedPreviewPlayer.setVolume(preview, 1f);
        // With nothing playing, the fade is skipped: the volume goes straight to 0 and the
        // callback is not called.
        preview.fadeOut(callback);
        ShadowLooper.idleMainLooper();
        assertEquals(0f, FeedPreviewPlayer.getVolume(preview), 0f);
        assertEquals(0, finished[0]);

        track();
        // track() is called here only to register the preview's media info, so play can accept the
        // address.
        assertTrue(preview.play(RuntimeEnvironment.getApplication(), PREVIEW));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After two seconds of playing, the volume is full.
        assertEquals(1f, FeedPreviewPlayer.getVolume(preview), 0f);
        preview.fadeOut(callback);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Half a second into the fade, the volume lies strictly between 0 and 1 and the callback
        // has not run; one more second finishes the fade.
        assertTrue(FeedPreviewPlayer.getVolume(preview) > 0f && FeedPreviewPlayer.getVolume(preview) < 1f);
        assertEquals(0, finished[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, finished[0]);
        // Once the fade ends, the player reference is null.
        assertNull(FeedPreviewPlayer.getPlayer(preview));
    }
}
