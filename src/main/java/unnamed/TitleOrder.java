package unnamed;

/**
 * A sort option that orders tracks by their titles, A to Z (or Z to A), ignoring case.
 */
public final class TitleOrder extends ComparatorOrder<Track> {
    public TitleOrder(final boolean ascending) {
        super(new TrackAzComparator(ascending));
    }
}
