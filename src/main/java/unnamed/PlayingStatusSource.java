package unnamed;

import android.support.annotation.NonNull;

/**
 * What a tap on a row of a {@link PlayingItem} does: the page plays the item (or pauses it when
 * it plays).
 */
public interface PlayingStatusSource {
    void onPlayingItemClick(@NonNull PlayingItem item);
}
