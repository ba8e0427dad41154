package unnamed;

import android.support.annotation.NonNull;

/**
 * Acts on a tapped row that stands for some content (a theme radio): the screen plays it.
 */
public interface TrackItemFactory {
    void onItemClicked(@NonNull TrackItem item);
}
