package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A sort option that orders the items by a comparator, in one section.
 */
public class ComparatorOrder<T> implements Sorter<T> {
    @NonNull
    private final Comparator<T> comparator;

    public ComparatorOrder(@NonNull Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Nullable
    @Override
    public Comparator<T> getComparator() {
        return comparator;
    }

    @Override
    public void fill(@NonNull List<Section<T>> sections, @NonNull List<T> items) {
        List<T> sorted = new ArrayList<>(items);
        Collections.sort(sorted, comparator);
        sections.add(new Section<>("__", sorted));
    }
}
