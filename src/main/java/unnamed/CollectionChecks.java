package unnamed;

import java.util.Collection;

/**
 * Checks of collections that may be null.
 */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
