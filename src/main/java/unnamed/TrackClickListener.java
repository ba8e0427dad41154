package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * What the track rows of a page's list tell the page: a tap on a track the user may pick plays
 * it, a tap on one the user may not pick tells why. The user picks tracks when the track plays
 * where the user is and the user's offer lets the user listen to any track on demand
 * ({@link AccessLevel#STREAMING}); the free offer plays lists in shuffle only. A page overrides
 * the forms it was written with.
 */
public interface TrackClickListener extends TrackActionHandler {
    @Override
    default ItemStateView.UiState getUiState(@NonNull Track track) {
        return track.isPlayable() && AppConfig.getInstance().hasAccess(AccessLevel.STREAMING)
                ? ItemStateView.UiState.AVAILABLE : ItemStateView.UiState.UNAVAILABLE;
    }

    @Override
    default void onTrackClick(@NonNull Track track) {
        onItemClick(track);
    }

    /** The track plays, from its place in the page's list. */
    default void onItemClick(@NonNull Track track) {
        playFromTrack(track);
    }

    default void playFromTrack(@NonNull Track track) {
    }

    @Override
    default void onDisabledTrackClick(@NonNull View view, @NonNull Track track) {
        onItemClick(view, track);
    }

    /** A tap on a track that the user may not pick. */
    default void onItemClick(@NonNull View view, @NonNull Track track) {
    }
}
