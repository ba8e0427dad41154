package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Opens the playlist whose row the user tapped. A playlist card ({@link PlaylistItemPresenter})
 * also tells a tap with its view and a press and hold, which a list overrides when it hears them.
 */
public interface PlaylistItemFactory {
    default void onPlaylistClick(@NonNull Playlist playlist) {
    }

    default void onItemClick(@NonNull View view, @NonNull Playlist playlist) {
        onPlaylistClick(playlist);
    }

    default boolean onItemLongClick(@NonNull View view, @NonNull Playlist playlist) {
        return false;
    }
}
