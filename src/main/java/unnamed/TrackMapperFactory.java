package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.List;

/**
 * Reads the tracks of the server's answer to a load of tracks (its "data" array).
 */
public final class TrackMapperFactory implements ResultMapper<List<Track>> {
    @Override
    public List<Track> map(@NonNull JSONObject results) {
        return ServerTracks.read(results, "data");
    }
}
