package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Tracks of one answer of the server, as it sent them ({@link TrackFetcher} reads them).
 */
public final class TrackBatch {
    @NonNull
    final JSONObject results;

    TrackBatch(@NonNull JSONObject results) {
        this.results = results;
    }
}
