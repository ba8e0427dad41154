package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the batches that the server sent into one list of their tracks, in order.
 */
public final class TrackFetchTransformer implements Transformer<List<TrackBatch>, List<Track>> {
    @NonNull
    private final TrackFetcher fetcher;

    public TrackFetchTransformer(@NonNull TrackFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public List<Track> apply(List<TrackBatch> batches) {
        List<Track> tracks = new ArrayList<>();
        for (TrackBatch batch : batches) {
            tracks.addAll(fetcher.fetch(batch));
        }
        return tracks;
    }
}
