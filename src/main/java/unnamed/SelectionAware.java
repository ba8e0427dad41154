package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A list of tracks that knows which of them the player has (and where), and plays a tapped one;
 * a press and hold on a track is its own.
 */
public interface SelectionAware extends TrackActionHandler {
    @Nullable
    Track2 getSelectedItem();

    int getSelectedPosition();

    void playTrack(@NonNull Track track);

    boolean onItemLongClick(@NonNull View view, @NonNull Track track);

    @Override
    default void onTrackClick(@NonNull Track track) {
        playTrack(track);
    }

    @Override
    default boolean onTrackLongClick(@NonNull View view, @NonNull Track track) {
        return onItemLongClick(view, track);
    }
}
