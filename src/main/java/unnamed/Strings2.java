package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Text helpers for lists and their filters.
 */
public final class Strings2 {
    private Strings2() {
    }

    /**
     * The text as filters compare it ({@link TextNormalizer#normalize}); null stays null.
     */
    @Nullable
    public static String normalize(@Nullable String text) {
        return TextNormalizer.normalize(text);
    }

    /**
     * The parts joined with the separator; with skipEmpty, empty and null parts are left out
     * (otherwise a null part shows as "null").
     */
    public static String join(String separator, boolean skipEmpty, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (skipEmpty && TextUtils.isEmpty(part)) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(separator);
            }
            joined.append(part);
        }
        return joined.toString();
    }
}
