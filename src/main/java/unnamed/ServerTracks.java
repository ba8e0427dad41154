package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tracks of the server's answers: a "TRACKS" (or "data") array of
 * {"ID", "TITLE", "ARTIST", "ALBUM", "DURATION"} (seconds), with the ids of the album and the artist
 * ("ALBUM_ID", "ARTIST_ID") and the address of the track's preview ("PREVIEW") when the server
 * sends them.
 */
final class ServerTracks {
    private ServerTracks() {
    }

    @NonNull
    static List<Track> read(@NonNull JSONObject results, @NonNull String key) {
        List<Track> tracks = new ArrayList<>();
        JSONArray data = results.optJSONArray(key);
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            Track track = new Track(json.optString("ID"), json.optString("TITLE"), json.optString("ARTIST"),
                    json.optString("ALBUM"));
            track.duration = json.optInt("DURATION");
            track.albumId = json.optString("ALBUM_ID", null);
            track.artistId = json.optString("ARTIST_ID", null);
            track.previewUrl = json.optString("PREVIEW", null);
            tracks.add(track);
        }
        return tracks;
    }
}
