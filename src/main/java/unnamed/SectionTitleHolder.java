package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kind 9 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class SectionTitleHolder extends SettingRowHolder {
    public SectionTitleHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
