package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

/**
 * Plays track previews for a screen, one at a time, on the platform's media player. A preview
 * starts silent and fades in over about a second; the player's queue is paused meanwhile (see
 * {@link PreviewCallback}). The end listener hears when a preview has played to its end or failed.
 */
public final class PreviewPlayerHolder {
    /** Volume added at each fade-in step, one step every 100 ms. */
    private static final float FADE_STEP = 0.1f;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private MediaPlayer mediaPlayer;
    private float volume;
    @Nullable
    private DataSource dataSource;
    @Nullable
    private PreviewCallback callback;

    private final Runnable fadeIn = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            volume = Math.min(1f, volume + FADE_STEP);
            mediaPlayer.setVolume(volume, volume);
            if (volume < 1f) {
                handler.postDelayed(this, 100L);
            }
        }
    };

    PreviewPlayerHolder(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Plays the track's preview in place of any other. A track without a preview address ends at
     * once.
     */
    final void play(@NonNull Track track, @NonNull final Listener<Object> onEnd, @Nullable DataSource dataSource,
                    @NonNull PreviewCallback callback) {
        release();
        this.dataSource = dataSource;
        this.callback = callback;
        if (dataSource != null) {
            callback.onPreviewStarted(dataSource);
        }
        if (track.previewUrl == null || track.previewUrl.isEmpty()) {
            onEnd.handle(track, null);
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                volume = 0f;
                mp.setVolume(0f, 0f);
                mp.start();
                handler.post(fadeIn);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onEnd.handle(null, null);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onEnd.handle(null, null);
                return true;
            }
        });
        try {
            player.setDataSource(context, Uri.parse(track.previewUrl));
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log2.error(e);
            player.release();
            onEnd.handle(track, null);
            return;
        }
        this.mediaPlayer = player;
    }

    /**
     * Stops the preview where it is; the snackbar's dismissal then disposes of it.
     */
    final void pause() {
        handler.removeCallbacks(fadeIn);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Frees the media player and gives the player's queue back.
     */
    final void dispose() {
        release();
        if (callback != null && dataSource != null) {
            callback.onPreviewEnded(dataSource);
        }
    }

    final boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    private void release() {
        handler.removeCallbacks(fadeIn);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
