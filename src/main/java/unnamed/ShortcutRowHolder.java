package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kind 4 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class ShortcutRowHolder extends SettingRowHolder {
    public ShortcutRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
