package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kind 10 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class TrackNumberRowHolder extends SettingRowHolder {
    public TrackNumberRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
