package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The server's answer to a change of a playlist: the playlist as it is now.
 */
public final class PlaylistResponse {
    @NonNull
    public final JSONObject results;

    public PlaylistResponse(@NonNull JSONObject results) {
        this.results = results;
    }
}
