package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins lists.
 */
public final class ListMerging {
    private ListMerging() {
    }

    /**
     * The items of the first list, then those of the second; without keepDuplicates an item of
     * the second list that equals one already taken is left out. Null lists count as empty.
     */
    public static <T> List<T> combine(List<? extends T> first, List<? extends T> second, boolean keepDuplicates) {
        List<T> result = new ArrayList<T>();
        if (first != null) {
            result.addAll(first);
        }
        if (second != null) {
            for (T item : second) {
                if (keepDuplicates || !result.contains(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
