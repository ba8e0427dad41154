package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The size (x, y; -2 wraps the content) and margins of a settings row's icon.
 */
public final class MarginStyle {
    public final Point size;
    public final Rect margin;

    public MarginStyle(Point size, Rect margin) {
        this.size = size;
        this.margin = margin;
    }
}
