package unnamed;

import android.support.annotation.NonNull;

import java.util.Comparator;

/**
 * A sort option of the user's albums that orders them by a comparator, in one section.
 */
public class ComparatorSort<T> extends SortListener<T> implements SortStrategy<T> {
    public ComparatorSort(@NonNull Comparator<T> comparator) {
        super(comparator);
    }
}
