/*
 * Parses a color string such as "#FF0000", and returns transparent instead of throwing when the
 * input is null, empty or unparsable.
 */
package unnamed;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class ColorUtils {
    @ColorInt
    public static int parseColorOrDefault(@Nullable String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException ignored) {
            return Color.TRANSPARENT;
        }
    }
}
