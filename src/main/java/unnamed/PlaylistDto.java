package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The server's answer to a playlist's deletion: the user's playlists that are left (a "data" array
 * of playlist summaries).
 */
public final class PlaylistDto {
    @NonNull
    public final JSONObject results;

    public PlaylistDto(@NonNull JSONObject results) {
        this.results = results;
    }
}
