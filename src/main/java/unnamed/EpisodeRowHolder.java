package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kind 13 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class EpisodeRowHolder extends SettingRowHolder {
    public EpisodeRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
