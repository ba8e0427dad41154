package unnamed;

import android.support.annotation.NonNull;

/**
 * Hears of a radio's tracks loaded again ({@link RadioEvents}); it does nothing by default.
 */
public abstract class StationEvents {
    /** The radio's tracks could not be loaded again. */
    public void onStationError(@NonNull Radio radio) {
    }

    /** The radio's tracks, loaded again. */
    public void onStationLoaded(@NonNull Radio radio, @NonNull Tracklist tracks) {
    }
}
