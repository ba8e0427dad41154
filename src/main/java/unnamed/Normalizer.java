package unnamed;

import android.support.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * Makes texts comparable for search: accents and other marks are taken off the letters, so
 * "Beyoncé" and "Beyonce" match.
 */
public final class Normalizer {
    private static final Pattern MARKS = Pattern.compile("\\p{M}+");

    private Normalizer() {
    }

    /**
     * The text with its letters split from their marks (compatibility forms too, so ligatures and
     * full-width letters become plain ones) and the marks dropped; case is kept.
     */
    @NonNull
    public static String fold(@NonNull String text) {
        String decomposed = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFKD);
        return MARKS.matcher(decomposed).replaceAll("");
    }
}
