package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kinds 8, 11 and 12 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class WebappRowHolder extends SettingRowHolder {
    public WebappRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
