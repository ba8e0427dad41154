package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the lyrics of a track from the server.
 */
final class LyricsLoader {
    private LyricsLoader() {
    }

    /**
     * The track's lyrics, on the main thread. The server sends
     * {"TRACK_ID", "SYNCED", "LINES": [{"TEXT", "TIME"}], "COPYRIGHT", "YEAR"}; times are
     * milliseconds from the start of the track.
     */
    @NonNull
    static DataStream<TrackInfo> load(@NonNull String trackId) {
        return ServerCall.read("track.getLyrics", "track_id", trackId).map(new ErrorConsumer<JSONObject, TrackInfo>() {
            @Override
            public TrackInfo apply(JSONObject results) {
                List<LyricLine> lines = new ArrayList<>();
                JSONArray data = results.optJSONArray("LINES");
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject line = data.optJSONObject(i);
                    lines.add(new LyricLine(line.optString("TEXT"), line.optLong("TIME")));
                }
                // State 0 is lines sung at known times, 1 plain lines.
                return new TrackInfo(results.optString("TRACK_ID"), results.optBoolean("SYNCED") ? 0 : 1, lines,
                        results.optString("COPYRIGHT"), results.optString("YEAR"));
            }
        });
    }
}
