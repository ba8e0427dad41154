package unnamed;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The playlists the app shows, one instance each, so that a load changes what every page shows;
 * they are the signed-in user's (the user whose id it gives).
 */
public final class PlaylistStore implements UserProvider {
    private final Map<String, Playlist> playlists = new HashMap<String, Playlist>();

    /** The playlist with the id; only its id is known until it is loaded. */
    @NonNull
    public final synchronized Playlist playlist(@NonNull String playlistId) {
        Playlist playlist = playlists.get(playlistId);
        if (playlist == null) {
            playlist = new Playlist();
            playlist.id = playlistId;
            playlists.put(playlistId, playlist);
        }
        return playlist;
    }

    @Override
    public String getUserId() {
        return AppConfig.getUserId();
    }
}
