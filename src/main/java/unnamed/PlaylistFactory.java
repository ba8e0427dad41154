package unnamed;

import android.support.annotation.NonNull;

/**
 * Opens the playlist of a row the user tapped.
 */
public interface PlaylistFactory {
    void open(@NonNull Playlist playlist);

    /**
     * The playlist with the id as the app last read it from the server (its title and tracks);
     * one with the id alone when it read none.
     */
    static Playlist create(String playlistId) {
        Playlist playlist = RemoteLoader.READ.get(playlistId);
        if (playlist == null) {
            playlist = new Playlist();
            playlist.id = playlistId;
        }
        return playlist;
    }
}
