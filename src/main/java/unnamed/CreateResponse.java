package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * The server's answer to a playlist's creation: the playlist it made ({"ID", "TITLE"}).
 */
public final class CreateResponse {
    @NonNull
    public final PlaylistEntity playlist;

    public CreateResponse(@NonNull JSONObject results) {
        this.playlist = new PlaylistEntity(results.optString("ID"), results.optString("TITLE"),
                results.optInt("NB_TRACKS"), results.optString("OWNER_NAME"));
    }
}
