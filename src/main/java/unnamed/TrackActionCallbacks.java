package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A list of tracks whose rows play a tapped track and show which one the player is on.
 */
public interface TrackActionCallbacks extends TrackActionHandler, PlaybackActions {
    /** Plays the list from the track. */
    void addTrack(@NonNull Track track);

    /** A tap on a track that can't be played. */
    void onTrackClicked(@NonNull View view, @NonNull Track track);

    /** The track that the player is on; null when it is on none. */
    @Nullable
    PlayerTrack getCurrentTrack();

    /** The place of the player's track in its queue. */
    int getPosition();

    @Override
    default void onTrackClick(@NonNull Track track) {
        addTrack(track);
    }

    @Override
    default void onDisabledTrackClick(@NonNull View view, @NonNull Track track) {
        onTrackClicked(view, track);
    }

    @Override
    default int getTrackState(@NonNull Track track) {
        IndexedItem playing = new IndexedItem();
        playing.item = getCurrentTrack();
        return playing.getTrackState(track);
    }
}
