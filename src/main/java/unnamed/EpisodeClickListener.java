package unnamed;

import android.support.annotation.NonNull;

/**
 * A tap on an episode's row: the page plays it (see {@link PlayingTrackBinder}).
 */
public interface EpisodeClickListener extends PlayingStatusSource {
    void onItemClick(@NonNull EpisodeTrack episode);

    @Override
    default void onPlayingItemClick(@NonNull PlayingItem item) {
        if (item instanceof EpisodeTrack) {
            onItemClick((EpisodeTrack) item);
        }
    }
}
