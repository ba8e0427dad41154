package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Hears the taps on the rows of a track list.
 */
public interface TrackItemListener {
    void onTrackClick(@NonNull Song track);

    /** A press and hold on the track's row; whether it was taken. */
    boolean onTrackLongClick(@NonNull View view, @NonNull Song track);
}
