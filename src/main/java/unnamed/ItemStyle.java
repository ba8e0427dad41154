package unnamed;

import android.support.annotation.Nullable;

/**
 * How a settings row departs from its layout's look: its text style and its icon's margins,
 * either of which may be null (the layout's own).
 */
public final class ItemStyle {
    @Nullable
    public final TextStyle text;
    @Nullable
    public final MarginStyle margin;

    public ItemStyle(@Nullable TextStyle text, @Nullable MarginStyle margin) {
        this.text = text;
        this.margin = margin;
    }
}
