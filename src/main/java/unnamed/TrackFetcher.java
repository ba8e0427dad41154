package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Reads the tracks of a batch that the server sent.
 */
public final class TrackFetcher {
    @NonNull
    public final List<Track> fetch(@NonNull TrackBatch batch) {
        return new TrackListParser(new TrackParser()).map(batch.results);
    }
}
