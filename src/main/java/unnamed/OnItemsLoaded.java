package unnamed;

import android.support.annotation.NonNull;

/**
 * What the player plays, for the rows of a content page (the event dispatcher keeps it, see
 * {@link IndexedTrack}), and the items that the rows show, counted for the page.
 */
public final class OnItemsLoaded extends IndexedTrack implements ViewTracker {
    /** How many items the rows showed. */
    int shown;

    @Override
    public void onItemShown(@NonNull Object item) {
        shown++;
    }
}
