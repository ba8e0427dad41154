package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the previews of the card stack. Each preview gets its own media player, kept in
 * {@link #cache} by the key of its address so that the next cards can be prepared ahead; only
 * {@link #mediaPlayer} plays.
 */
public final class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private final Context context;
    private final PlayerListener listener;
    public final Map<String, PreviewMediaPlayer> cache = new HashMap<>();
    /** The preview that plays or is about to; null before the first. */
    public volatile PreviewMediaPlayer mediaPlayer;

    public Player(Context context, PlayerListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Makes the preview at key the current one and pauses the one before. With playWhenReady it
     * plays at once, or as soon as it is prepared.
     */
    public final void playTrack(String key, String trackId, boolean playWhenReady) {
        PreviewMediaPlayer next = prepareTrack(key, trackId);
        PreviewMediaPlayer previous = this.mediaPlayer;
        if (previous != null && previous != next) {
            previous.pendingPlay = false;
            pause(previous);
        }
        this.mediaPlayer = next;
        if (next != null && playWhenReady) {
            synchronized (next) {
                if (next.prepared && !next.released) {
                    next.start();
                } else {
                    next.pendingPlay = true;
                }
            }
        }
        this.listener.notifyDataSetChanged();
    }

    /**
     * Starts loading the preview at key unless it is loaded or loading; null when there is no
     * address or it can't be opened. Safe to call from any thread.
     */
    public final PreviewMediaPlayer prepareTrack(String key, String trackId) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        synchronized (this.cache) {
            PreviewMediaPlayer player = this.cache.get(key);
            if (player != null) {
                return player;
            }
            player = new PreviewMediaPlayer(key, trackId);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            try {
                player.setDataSource(this.context, android.net.Uri.parse(key));
                player.prepareAsync();
            } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
                Log2.error(e);
                player.release();
                return null;
            }
            this.cache.put(key, player);
            return player;
        }
    }

    /**
     * Frees the preview's media player; null does nothing.
     */
    public static void release(PreviewMediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    private static void pause(PreviewMediaPlayer player) {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        PreviewMediaPlayer player = (PreviewMediaPlayer) mp;
        synchronized (player) {
            player.prepared = true;
            if (player.pendingPlay && player == this.mediaPlayer && !player.released) {
                player.pendingPlay = false;
                player.start();
            }
        }
        this.listener.notifyDataSetChanged();
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.listener.notifyDataSetChanged();
    }

    /**
     * A preview that fails is dropped, so that the card can be tried again later.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        PreviewMediaPlayer player = (PreviewMediaPlayer) mp;
        synchronized (this.cache) {
            if (this.cache.get(player.key) == player) {
                this.cache.remove(player.key);
            }
        }
        if (this.mediaPlayer == player) {
            this.mediaPlayer = null;
        }
        release(player);
        this.listener.notifyDataSetChanged();
        return true;
    }
}
