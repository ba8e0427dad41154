package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * How one sort option orders a list: by a comparator, or, for an option shown in sections, by
 * splitting the items into captioned sections itself.
 */
public interface Sorter<T> {
    /** The order of the items; null when the option has none (the items keep their order). */
    @Nullable
    java.util.Comparator<T> getComparator();

    /** Adds the items to the sections, in order, for an option shown in sections. */
    void fill(@NonNull List<Section<T>> sections, @NonNull List<T> items);
}
