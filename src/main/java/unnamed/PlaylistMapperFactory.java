package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads the playlist of the server's answer to its load, with its tracks (as
 * {@link RemoteLoader.Mapper} does, for the id that the answer gives).
 */
public final class PlaylistMapperFactory implements ResultMapper<Playlist> {
    @Override
    public Playlist map(@NonNull JSONObject results) {
        return new RemoteLoader.Mapper(results.optString("ID")).map(results);
    }
}
