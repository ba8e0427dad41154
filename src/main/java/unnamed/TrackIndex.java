package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Finds a track in a list by its id.
 */
public final class TrackIndex {
    private TrackIndex() {
    }

    /** The position of the id among the ids; -1 when it is not there. */
    public static int indexOf(@NonNull String trackId, @NonNull List<String> ids) {
        return ids.indexOf(trackId);
    }
}
