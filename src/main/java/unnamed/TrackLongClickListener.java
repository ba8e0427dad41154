package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A press and hold on a track's row: the page plays a preview of it, or shows its menu.
 */
public interface TrackLongClickListener extends TrackActionHandler {
    boolean onItemLongClick(@NonNull View view, @NonNull Track track);

    @Override
    default boolean onTrackLongClick(@NonNull View view, @NonNull Track track) {
        return onItemLongClick(view, track);
    }
}
