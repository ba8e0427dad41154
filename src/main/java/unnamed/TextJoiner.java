package unnamed;

import java.util.List;

/**
 * Joins pieces of text into one text.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** The pieces one after another, with nothing between them; null pieces are left out. */
    public static String join(List<?> pieces) {
        StringBuilder text = new StringBuilder();
        for (Object piece : pieces) {
            if (piece != null) {
                text.append(piece);
            }
        }
        return text.toString();
    }
}
