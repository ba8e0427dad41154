package unnamed;

import android.support.annotation.NonNull;
import android.widget.ImageView;

/**
 * Loads the icon of a playable's row: its cover.
 */
public interface IconSource extends PlayableListener {
    @Override
    default void loadIcon(@NonNull Playable playable, @NonNull ImageView icon) {
        icon.setImageResource(R.drawable.placeholder_cover);
    }
}
