package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tracks of a server answer ("data": one description a track, read by the given
 * parser), in the server's order.
 */
public class TrackListParser implements ResultMapper<List<Track>> {
    @NonNull
    private final ResultMapper<Track> trackParser;

    public TrackListParser(@NonNull ResultMapper<Track> trackParser) {
        this.trackParser = trackParser;
    }

    @Override
    public List<Track> map(@NonNull JSONObject results) {
        List<Track> tracks = new ArrayList<>();
        JSONArray data = results.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                tracks.add(trackParser.map(item));
            }
        }
        return tracks;
    }
}
