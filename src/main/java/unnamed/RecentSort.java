package unnamed;

import java.util.Comparator;

/**
 * A sort option of the user's artists: the ones followed last first.
 */
public final class RecentSort extends ComparatorSort<ArtistModel> {
    public RecentSort(Comparator<ArtistModel> dates) {
        super(dates);
    }
}
