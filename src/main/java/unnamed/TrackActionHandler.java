package unnamed;

import android.support.annotation.NonNull;

/**
 * Acts on the track of a row that the user tapped (plays it from its list).
 */
public interface TrackActionHandler {
    void onTrackClick(@NonNull Track track);

    /**
     * How the row of the track shows it: unavailable when it can't be played. Pages that know
     * more (such as offline mode) override this.
     */
    default ItemStateView.UiState getUiState(@NonNull Track track) {
        return track.isPlayable() ? ItemStateView.UiState.AVAILABLE : ItemStateView.UiState.UNAVAILABLE;
    }
}
