package unnamed;

import android.support.annotation.NonNull;

/**
 * What a picker form ({@link PlaylistFormFragment#setup}) reports to: the page that shows it.
 */
public class ScreenArgs {
    @NonNull
    public final PickerListener listener;

    public ScreenArgs(@NonNull PickerListener listener) {
        this.listener = listener;
    }
}
