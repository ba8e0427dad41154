package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kind 7 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class PlaylistRowHolder extends SettingRowHolder {
    public PlaylistRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
