package unnamed;

import android.support.annotation.NonNull;

/**
 * Opens the playlist of a row the user tapped.
 */
public interface PlaylistFactory {
    void open(@NonNull Playlist playlist);
}
