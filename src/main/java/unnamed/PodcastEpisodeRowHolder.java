package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kind 6 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class PodcastEpisodeRowHolder extends SettingRowHolder {
    public PodcastEpisodeRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
