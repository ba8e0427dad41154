package unnamed;

import android.support.annotation.Nullable;

/**
 * Comparisons of texts that may be missing.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Two missing texts are equal; a missing text equals no other.
     */
    public static boolean equals(@Nullable String a, @Nullable String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
