package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * The number of elements; none for a missing collection.
     */
    public static int size(@Nullable Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** Whether there is no element; a missing collection has none. */
    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return size(collection) == 0;
    }

    /** The elements that the condition keeps, in order. */
    @NonNull
    public static <T> List<T> filter(@NonNull List<T> list, @NonNull ItemCondition condition) {
        List<T> kept = new ArrayList<T>();
        for (T item : list) {
            if (condition.matches(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** The element at the index, or null when there is none there. */
    @Nullable
    public static <T> T getOrNull(@Nullable List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
