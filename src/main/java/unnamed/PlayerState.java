package unnamed;

import android.support.annotation.Nullable;

/**
 * What the player plays now and how, as list rows show it (see PlayingTrackBinder). The player's
 * queue ({@link DataSource}) is one.
 */
public interface PlayerState {
    /** The track that plays or is paused; null when none is. */
    @Nullable
    Track2 getPlayingTrack();

    /**
     * The state as media sessions know it (PlaybackStateCompat): 3 playing, 2 paused, 1 stopped,
     * 0 nothing loaded.
     */
    int getState();
}
