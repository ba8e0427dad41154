package unnamed;

import android.support.annotation.NonNull;

/**
 * Acts on the track of a row that the user tapped (plays it from its list).
 */
public interface TrackActionHandler {
    void onTrackClick(@NonNull Track track);
}
