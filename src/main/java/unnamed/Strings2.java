package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Text helpers that do not depend on the user's language.
 */
public final class Strings2 {
    private Strings2() {
    }

    /**
     * String.format with fixed (US) rules, so that numbers in SQL and paths are written with
     * ASCII digits whatever the device's language.
     */
    @NonNull
    public static String format(@NonNull String format, Object[] args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * The text without the spaces around it; null becomes the empty text. Filters fold the text
     * themselves (see {@link SearchMatchers.Options}).
     */
    @NonNull
    public static String normalize(@Nullable String text) {
        return text == null ? "" : text.trim();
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

    /** The text, or the fallback when there is none. */
    public static String orDefault(@Nullable CharSequence text, String fallback) {
        return text == null ? fallback : text.toString();
    }

    /** The text as a string; null when there is no text. */
    @Nullable
    public static String toStringOrNull(@Nullable CharSequence text) {
        return text == null ? null : text.toString();
    }
}
