package unnamed;

import android.support.annotation.NonNull;

/**
 * Holds the track source that a link loads its tracks with, so that a link opened again reuses it.
 */
final class ConfigHolder {
    @NonNull
    final TrackSource config;

    ConfigHolder(@NonNull TrackSource config) {
        this.config = config;
    }
}
