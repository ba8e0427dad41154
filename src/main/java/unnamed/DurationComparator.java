package unnamed;

import java.util.Comparator;

/**
 * Orders tracks from the shortest to the longest.
 */
public final class DurationComparator implements Comparator<Track> {
    @Override
    public int compare(Track a, Track b) {
        return a.getDuration() < b.getDuration() ? -1 : (a.getDuration() == b.getDuration() ? 0 : 1);
    }
}
