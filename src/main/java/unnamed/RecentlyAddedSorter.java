package unnamed;

import android.support.annotation.NonNull;

import java.util.Comparator;

/**
 * Sorts favourite radios by when they were added, as the comparator orders the dates.
 */
public final class RecentlyAddedSorter extends ComparatorSorter {
    public RecentlyAddedSorter(@NonNull Comparator<Radio> dates) {
        super(dates);
    }
}
