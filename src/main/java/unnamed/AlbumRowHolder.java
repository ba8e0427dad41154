package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Settings row of kind 15 (see {@link ItemAdapter#getLayoutId}), in the layout of that kind.
 */
public final class AlbumRowHolder extends SettingRowHolder {
    public AlbumRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView, listener);
    }
}
