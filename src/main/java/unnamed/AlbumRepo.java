package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Loads albums from the server, as streams of its answers.
 */
public final class AlbumRepo {
    /** The server's answer for the album (one value). */
    public RxSingle<JSONObject> loadAlbum(@NonNull String albumId) {
        return RxSingle.from(new ApiService().load(RxHost.itemRequest("album", albumId, false)));
    }
}
