package unnamed;

import android.support.annotation.NonNull;

/**
 * Tells the track rows what the player does with their track.
 */
public interface PlaybackActions {
    /** The player does not have the track. */
    int STATE_NONE = 0;
    /** The player has the track, paused or loading. */
    int STATE_LOADED = 1;
    /** The track plays. */
    int STATE_PLAYING = 2;

    /**
     * One of the STATE_ values.
     */
    int getTrackState(@NonNull Track track);
}
