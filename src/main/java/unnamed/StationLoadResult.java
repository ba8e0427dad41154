package unnamed;

import android.support.annotation.NonNull;

/**
 * A radio as the server gave it: the radio and the tracks it plays.
 */
public final class StationLoadResult {
    @NonNull
    public final Radio station;
    @NonNull
    public final Tracklist tracks;

    public StationLoadResult(@NonNull Radio station, @NonNull Tracklist tracks) {
        this.station = station;
        this.tracks = tracks;
    }
}
