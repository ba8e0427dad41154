package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

/**
 * The row of one linked device: its name, a line under it and the icon of its kind.
 */
public final class DevicePreference extends IconPreference {
    public DevicePreference(@Nullable CharSequence name, @Nullable CharSequence subtitle, @DrawableRes int icon,
                            @Nullable ClickAction action) {
        super(name, subtitle, icon, action);
    }
}
