package unnamed;

import java.util.Comparator;

/**
 * A sort option that orders tracks by their titles, A to Z (or Z to A), ignoring case.
 */
public final class TitleOrder extends ComparatorOrder<Track> {
    public TitleOrder(final boolean ascending) {
        super(new Comparator<Track>() {
            @Override
            public int compare(Track a, Track b) {
                int order = SelectableFilter.compareText(a.getTitle(), b.getTitle());
                return ascending ? order : -order;
            }
        });
    }
}
