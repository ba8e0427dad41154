package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * How many tracks a list holds and how long they play, as a page's header tells it.
 */
public final class TrackSummary {
    public final int count;
    /** In seconds. */
    public final int duration;

    private TrackSummary(int count, int duration) {
        this.count = count;
        this.duration = duration;
    }

    @NonNull
    public static TrackSummary of(@NonNull List<? extends Track2> tracks) {
        int duration = 0;
        for (Track2 track : tracks) {
            duration += track.getDuration();
        }
        return new TrackSummary(tracks.size(), duration);
    }

    /** Such as "3 tracks". */
    @NonNull
    public final String toText() {
        return TrackStats.countLabel(count);
    }
}
