package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Hears changes of playlists: a playlist changed (its tracks or its state), was updated on the
 * server, or was removed.
 */
public interface PlaylistEvents {
    void onPlaylistChanged(Playlist playlist);

    void onTracksChanged(@NonNull List<Track> tracks, String playlistId, boolean added);

    void onPlaylistUpdated(Playlist playlist);

    void onPlaylistRemoved(Playlist playlist);
}
