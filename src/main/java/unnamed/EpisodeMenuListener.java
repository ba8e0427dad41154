package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * The menu of an episode's row, shown at the row.
 */
public interface EpisodeMenuListener {
    /** Whether the page took the press. */
    boolean onItemTouch(@NonNull View view, @NonNull EpisodeTrack episode);

    void onItemDrag(@NonNull View view, @NonNull EpisodeTrack episode);
}
