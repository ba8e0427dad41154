/*
 * Static check of whether a collection, which may be null, is empty, handed on to CollectionUtils.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Collection;

/**
 * Whether collections have anything ({@link CollectionUtils#isEmpty}).
 */
public final class EmptyChecks {
    private EmptyChecks() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
