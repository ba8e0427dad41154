package unnamed;

import android.support.annotation.Nullable;

/**
 * A line of text on a settings page, which runs its action (if any) when tapped.
 */
public final class TextPreference extends SettingItem {
    public TextPreference(CharSequence text, @Nullable SettingAction action) {
        super(text, null, action);
    }

    @Override
    public int getType() {
        return 1;
    }
}
