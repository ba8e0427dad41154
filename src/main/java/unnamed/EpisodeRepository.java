package unnamed;

import android.support.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The episodes that the app has loaded, by id.
 */
public final class EpisodeRepository {
    private static final Map<String, Episode> EPISODES = new ConcurrentHashMap<String, Episode>();

    private EpisodeRepository() {
    }

    /**
     * The loaded episode with the id, or null when none was loaded.
     */
    @Nullable
    public static Episode findEpisode(String episodeId) {
        return episodeId == null ? null : EPISODES.get(episodeId);
    }
}
