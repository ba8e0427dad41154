package unnamed;

import android.support.annotation.Nullable;

/**
 * Compares texts such as ids.
 */
public final class TextCompare {
    private TextCompare() {
    }

    /** Whether both texts are the same (in any case, with ignoreCase); two missing texts are. */
    public static boolean areEqual(@Nullable String first, @Nullable String second, boolean ignoreCase) {
        if (first == null || second == null) {
            return first == second;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }
}
