package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kinds 3 and 14 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class MixRowHolder extends SettingRowHolder {
    public MixRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
