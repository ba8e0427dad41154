package unnamed;

import android.support.annotation.NonNull;
import android.widget.ImageView;

/**
 * Puts the picture of a playable into its row's icon.
 */
public interface PlayableListener {
    void loadIcon(@NonNull Playable playable, @NonNull ImageView icon);
}
