package unnamed;

import android.support.annotation.ColorInt;

/**
 * The text colour and size (in sp) a settings row is drawn with.
 */
public final class TextStyle {
    @ColorInt
    public final int color;
    public final int sizeSp;

    public TextStyle(@ColorInt int color, int sizeSp) {
        this.color = color;
        this.sizeSp = sizeSp;
    }
}
