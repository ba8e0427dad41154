package unnamed;

import android.media.MediaPlayer;

/**
 * Plays the preview of one card. Playing may be asked for before the sound is ready; then
 * {@link #pendingPlay} is set and the player starts once prepared.
 */
public final class PreviewMediaPlayer extends MediaPlayer {
    final String key;
    final String trackId;
    boolean prepared;
    boolean released;
    public boolean pendingPlay;

    PreviewMediaPlayer(String key, String trackId) {
        this.key = key;
        this.trackId = trackId;
    }

    /**
     * A released player no longer plays; asking the platform would throw.
     */
    @Override
    public boolean isPlaying() {
        return !released && prepared && super.isPlaying();
    }

    @Override
    public void release() {
        released = true;
        pendingPlay = false;
        super.release();
    }
}
