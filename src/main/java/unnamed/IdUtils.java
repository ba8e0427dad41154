package unnamed;

import android.support.annotation.Nullable;

/**
 * Compares the ids and queries that results carry with the ones that were asked for.
 */
public final class IdUtils {
    private IdUtils() {
    }

    /** Whether both are given and equal (in any case when ignoreCase). */
    public static boolean matches(@Nullable String first, @Nullable String second, boolean ignoreCase) {
        if (first == null || second == null) {
            return false;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }
}
