package unnamed;

import android.support.annotation.NonNull;

import java.util.Comparator;

/**
 * A sort option that orders the items by a comparator, in one section ({@link SortListener}, under
 * the name that the episode lists use).
 */
public class ComparatorOrder<T> extends SortListener<T> {
    public ComparatorOrder(@NonNull Comparator<T> comparator) {
        super(comparator);
    }
}
