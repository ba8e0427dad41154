package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A list of tracks whose rows play a tapped track; a tap on a track that can't be played is
 * counted (the offer's upsell).
 */
public interface ItemSelectionListener extends TrackActionHandler {
    void playTrack(@NonNull Track track);

    void onTrackVisible(@NonNull View view, @NonNull Track track);

    @Override
    default void onTrackClick(@NonNull Track track) {
        playTrack(track);
    }

    @Override
    default void onDisabledTrackClick(@NonNull View view, @NonNull Track track) {
        onTrackVisible(view, track);
    }
}
