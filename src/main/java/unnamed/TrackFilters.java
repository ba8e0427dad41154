package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Filters lists of tracks.
 */
public final class TrackFilters {
    private TrackFilters() {
    }

    /** The tracks that the condition keeps, in order. */
    @NonNull
    public static List<Track> filter(@NonNull List<Track> tracks, @NonNull ItemCondition condition) {
        return CollectionUtils.filter(tracks, condition);
    }

    /** Whether there is no track; a missing list has none. */
    public static boolean isEmpty(@Nullable List<? extends Track2> tracks) {
        return CollectionUtils.isEmpty(tracks);
    }
}
