package unnamed;

import android.support.annotation.Nullable;

/**
 * Whether the player offers the lyrics of what plays: a track has them, a podcast episode or a
 * live stream doesn't.
 */
public final class LyricsAvailability {
    public final boolean isAvailable(@Nullable PlayerItem item) {
        return item != null && !item.isEpisode() && !PlayerManager.getInstance().isLive();
    }
}
