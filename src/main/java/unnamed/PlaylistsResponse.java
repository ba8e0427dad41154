package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The server's answer with a user's playlists: a "data" array of playlist summaries.
 */
public final class PlaylistsResponse {
    @NonNull
    public final JSONObject playlists;

    public PlaylistsResponse(@NonNull JSONObject playlists) {
        this.playlists = playlists;
    }
}
