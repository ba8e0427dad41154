/*
 * Checks FeedPreviewPlayer against Robolectric's ShadowMediaPlayer. Play returns true and starts
 * at volume 0, the volume then rises to exactly 1.0 within about 1.5 seconds, and stop releases
 * the player. A source that throws IOException makes play return false and leaves no player.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F12: a feed preview starts silent and fades in to full volume; stopping ends it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewFadeTest {

    @Test
    public void fadesInFromSilenceToFullVolume() {
        // Every source reports 30000 ms of media with no preparation delay, so preparing finishes
        // once the main looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(30000, 0);
            }
        });
        FeedPreviewPlayer preview = new FeedPreviewPlayer();
        assertTrue(preview.play(RuntimeEnvironment.getApplication(), "https://cdn.example/preview.mp3"));
        // Lets preparation complete so playback starts before the volume is read.
        ShadowLooper.idleMainLooper();
        MediaPlayer player = FeedPreviewPlayer.getPlayer(preview);
        assertTrue(player.isPlaying());
        assertEquals(0.0f, shadowOf(player).getLeftVolume(), 0.001f);

        // After 500 ms the volume must lie strictly between 0.3 and 0.7, which is near the middle
        // of the fade.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        float halfway = shadowOf(player).getLeftVolume();
        assertTrue(String.valueOf(halfway), halfway > 0.3f && halfway < 0.7f);

        // At 1500 ms in total the fade is over and the volume is exactly 1.0, with no tolerance.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1.0f, shadowOf(player).getLeftVolume(), 0.0f);

        preview.stop();
        assertNull(FeedPreviewPlayer.getPlayer(preview));

        // A preview that can't be opened is reported, and nothing plays.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("https://cdn.example/gone.mp3")), new IOException("gone"));
        // The exception registered for this URI's data source makes opening fail, so play reports
        // false.
        assertFalse(preview.play(RuntimeEnvironment.getApplication(), "https://cdn.example/gone.mp3"));
        assertNull(FeedPreviewPlayer.getPlayer(preview));
    }
}
