package unnamed;

import android.support.annotation.NonNull;

/**
 * An item of a list row that may be the track the player plays (an episode of a show, for
 * example): its row then shows the player's state.
 */
public interface PlayingItem {
    /** Whether the item is that track. */
    boolean matches(@NonNull Track2 track);

    @NonNull
    String getTitle();
}
