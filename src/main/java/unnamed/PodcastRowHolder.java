package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kind 5 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class PodcastRowHolder extends SettingRowHolder {
    public PodcastRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
