package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * The top tracks of an artist's page, best first.
 */
public final class TrackCollection {
    @NonNull
    public final List<Track> tracks;

    public TrackCollection(@NonNull List<Track> tracks) {
        this.tracks = tracks;
    }
}
