package unnamed;

import android.support.annotation.Nullable;

/**
 * Text comparisons.
 */
public final class TextComparer {
    private TextComparer() {
    }

    /**
     * Whether two texts are the same, letter case aside when ignoreCase is set; two nulls match.
     */
    public static boolean matchesIgnoreCase(@Nullable String first, @Nullable String second, boolean ignoreCase) {
        if (first == null || second == null) {
            return first == second;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }
}
