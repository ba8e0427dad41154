package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public final class ListUtils {
    public static boolean isValidIndex(@NonNull List<?> list, int position) {
        // True only when 0 <= position < size, which means an empty list accepts no position.
        return position >= 0 && position < list.size();
    }

    /**
     * The element at the position, or null when the list is null or has no such position.
     */
    @Nullable
    public static <T> T get(@Nullable List<T> list, int position) {
        return list != null && isValidIndex(list, position) ? list.get(position) : null;
    }

    public static boolean isEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * A new list of the items that pass, in their order; a null list gives an empty one.
     */
    @NonNull
    public static <T> List<T> filter(@Nullable List<T> list, @NonNull ItemPredicate<? super T> predicate) {
        List<T> passed = new java.util.ArrayList<T>();
        if (list != null) {
            for (T item : list) {
                if (predicate.test(item)) {
                    passed.add(item);
                }
            }
        }
        return passed;
    }

    /**
     * One list of both: the second list's items first, then the first's that the second does not
     * hold (or, with appendSecond, the first's first); an item is kept once.
     */
    @NonNull
    public static <T> List<T> merge(@Nullable List<T> first, @Nullable List<T> second, boolean appendSecond) {
        java.util.LinkedHashSet<T> merged = new java.util.LinkedHashSet<T>();
        List<T> leading = appendSecond ? first : second;
        List<T> following = appendSecond ? second : first;
        if (leading != null) {
            merged.addAll(leading);
        }
        if (following != null) {
            merged.addAll(following);
        }
        return new java.util.ArrayList<T>(merged);
    }
}
