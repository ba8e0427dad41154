package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kind 0 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class ArtistRowHolder extends SettingRowHolder {
    public ArtistRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
