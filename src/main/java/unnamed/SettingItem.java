package unnamed;

import android.support.annotation.Nullable;

/**
 * One row of a settings list: its texts, the action a tap runs (none for rows that only show
 * something), and its kind, which picks the row's layout.
 */
public abstract class SettingItem {
    @Nullable
    public final CharSequence title;
    @Nullable
    public final CharSequence subtitle;
    @Nullable
    public SettingAction action;
    /** Whether the row is marked as new to the user. */
    public boolean unread;
    /** How the row departs from its layout's look; null for none. */
    @Nullable
    public ItemStyle decoration;

    protected SettingItem(@Nullable CharSequence title, @Nullable CharSequence subtitle, @Nullable SettingAction action) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    /**
     * The kind of row (0 to 16), which the list maps to a layout.
     */
    public abstract int getType();
}
