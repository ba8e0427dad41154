package unnamed;

import android.support.annotation.NonNull;

/**
 * The choices of an artist's page: an album or a playlist picked, and a track's quick action.
 */
public interface SelectionCallbacks {
    void onAlbumSelected(@NonNull AlbumModel album);

    void onPlaylistSelected(@NonNull Playlist playlist);

    void openTrackMenu(@NonNull Track track);
}
