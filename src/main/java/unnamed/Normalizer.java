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

    /**
     * The same as {@link #fold}, built in the given buffer (emptied first), so that a caller that
     * folds many texts can reuse one buffer.
     */
    @NonNull
    public static String normalize(@NonNull String text, @NonNull StringBuilder buffer) {
        buffer.setLength(0);
        String decomposed = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFKD);
        for (int i = 0; i < decomposed.length(); i++) {
            char c = decomposed.charAt(i);
            int type = Character.getType(c);
            if (type != Character.NON_SPACING_MARK && type != Character.COMBINING_SPACING_MARK
                    && type != Character.ENCLOSING_MARK) {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
