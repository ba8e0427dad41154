/*
 * Sorts radios with the given comparator into one section, which fill appends to the caller's list
 * of sections.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts radios by a comparator, in one section.
 */
public class ComparatorSorter implements Sorter<Radio> {
    @NonNull
    private final Comparator<Radio> comparator;

    public ComparatorSorter(@NonNull Comparator<Radio> comparator) {
        this.comparator = comparator;
    }

    @Nullable
    @Override
    public Comparator<Radio> getComparator() {
        return comparator;
    }

    @Override
    public void fill(@NonNull List<Section<Radio>> sections, @NonNull List<Radio> items) {
        // Sorting a copy leaves the caller's list in its own order; an empty list still yields an
        // empty section.
        List<Radio> sorted = new ArrayList<Radio>(items);
        Collections.sort(sorted, comparator);
        // Appends rather than clears, so sections already in the list stay before this one.
        sections.add(new Section<Radio>("__", sorted));
    }
}
