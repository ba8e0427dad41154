package unnamed;

import java.util.Comparator;

/**
 * Orders tracks by their title, whatever the case, A to Z or Z to A; a track without a title
 * comes last.
 */
public final class TrackAzComparator implements Comparator<Track> {
    private final boolean ascending;

    public TrackAzComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Track a, Track b) {
        return ascending ? SelectableFilter.compareText(a.getTitle(), b.getTitle())
                : SelectableFilter.compareText(b.getTitle(), a.getTitle());
    }
}
