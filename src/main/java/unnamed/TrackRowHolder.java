package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kinds 1 and of unknown kinds (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class TrackRowHolder extends SettingRowHolder {
    public TrackRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
