/*
 * Folds text with Normalizer.fold, trims it and collapses each run of whitespace to one space;
 * null stays null.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class TextNormalizer {
    public static String normalize(@Nullable String input) {
        if (input == null) {
            return null;
        }
        return Normalizer.fold(input).trim().replaceAll("\\s+", " ");
    }
}
