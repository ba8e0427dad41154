package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of tracks.
 */
public final class TrackIds {
    private TrackIds() {
    }

    /** The ids of the tracks, in order. */
    @NonNull
    public static List<String> of(@NonNull List<? extends Track2> tracks) {
        List<String> ids = new ArrayList<String>(tracks.size());
        for (Track2 track : tracks) {
            ids.add(track.getId());
        }
        return ids;
    }
}
