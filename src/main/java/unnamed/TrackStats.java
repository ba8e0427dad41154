package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * The figures of a list of tracks that a header shows.
 */
public final class TrackStats {
    private TrackStats() {
    }

    /** How long the tracks play, such as "10 min". */
    @NonNull
    public static String totalDuration(@NonNull List<? extends Track2> tracks) {
        return (TrackSummary.of(tracks).duration / 60) + " min";
    }

    /** Such as "3 tracks". */
    @NonNull
    public static String countLabel(int count) {
        return Strings.get(count == 1 ? "tracks.count.single" : "tracks.count.plural", count);
    }
}
