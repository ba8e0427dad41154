package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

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

    /**
     * A tap on a track that the row shows unavailable (see {@link #getUiState}); pages that tell
     * the user why override this.
     */
    default void onDisabledTrackClick(@NonNull View view, @NonNull Track track) {
    }

    /**
     * A press and hold on the track's row; whether the page took it.
     */
    default boolean onTrackLongClick(@NonNull View view, @NonNull Track track) {
        return false;
    }
}
