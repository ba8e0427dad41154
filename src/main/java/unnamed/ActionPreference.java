package unnamed;

import android.support.annotation.Nullable;

/**
 * A settings row with a label and its value under it, which runs its action (if any) when
 * tapped.
 */
public final class ActionPreference extends SettingItem {
    public ActionPreference(CharSequence label, CharSequence value, @Nullable SettingAction action) {
        super(label, value, action);
    }

    @Override
    public int getType() {
        return 1;
    }
}
