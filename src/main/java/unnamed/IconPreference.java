package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

/**
 * A settings row with an icon; a highlighted row stands out from the others (the device the app
 * runs on, in the device list).
 */
public class IconPreference extends SettingItem {
    @DrawableRes
    public final int icon;
    public boolean highlighted;

    public IconPreference(@Nullable CharSequence title, @Nullable CharSequence subtitle, @DrawableRes int icon,
                          @Nullable SettingAction action) {
        super(title, subtitle, action);
        this.icon = icon;
    }

    @Override
    public int getType() {
        return 1;
    }
}
