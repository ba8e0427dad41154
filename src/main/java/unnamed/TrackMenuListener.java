package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * The menu of a track of a page's list: shown at the row, or run as the actions of the track's
 * quick menu. A page overrides the forms it was written with.
 */
public interface TrackMenuListener {
    /** Shows the track's menu at the view. */
    default void showMenu(@NonNull View anchor, @NonNull Track track) {
        onItemDrag(anchor, track);
    }

    default void onItemDrag(@NonNull View anchor, @NonNull Track track) {
    }

    /** Runs the track's quick action (it goes to the selection of the page's tracks). */
    default void openContextMenu(@NonNull Track track) {
    }
}
