package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Makes the models of the player's items.
 */
public final class ItemFactory {
    private ItemFactory() {
    }

    /** The details of an episode of a show. */
    @NonNull
    public static AdInfo createAdInfo(String showId, String episodeId) {
        AdInfo info = new AdInfo();
        info.source = episodeId;
        info.showTitle = showId;
        return info;
    }

    /** Gives the track and the episode details of a player item. */
    public static class Mapper extends TrackMapper {
        @Nullable
        public final Track toTrack(@Nullable PlayerItem item) {
            return item == null ? null : map(item);
        }

        @NonNull
        public final AdInfo toAdInfo(String showId, String episodeId) {
            return createAdInfo(showId, episodeId);
        }
    }
}
