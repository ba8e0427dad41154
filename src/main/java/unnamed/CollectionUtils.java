package unnamed;

import android.support.annotation.Nullable;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * The number of elements; none for a missing collection.
     */
    public static int size(@Nullable Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** Whether the collection holds nothing; a missing one holds nothing. */
    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return size(collection) == 0;
    }
}
