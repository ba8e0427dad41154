package unnamed;

import android.support.annotation.NonNull;

/**
 * Opens the playlist whose row the user tapped.
 */
public interface PlaylistItemFactory {
    void onPlaylistClick(@NonNull Playlist playlist);
}
