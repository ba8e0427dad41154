package unnamed;

import android.support.annotation.NonNull;

import java.util.Collections;

/**
 * Makes talk episodes and plays them.
 */
public final class EpisodeFactory {
    /**
     * An episode that has only its id yet.
     */
    @NonNull
    public static Episode create(@NonNull String id) {
        Episode episode = new Episode();
        episode.id = id;
        return episode;
    }

    /**
     * Plays the episode: the player's queue becomes the episode alone, in podcast mode.
     */
    public void launch(@NonNull Episode episode) {
        PlayerManager.getInstance().setQueue(Collections.singletonList(EpisodeTrack.of(episode)), 0, DataSource.MODE_PODCAST);
    }

    /** The episode that the details' source names. */
    @NonNull
    public static Episode fromSource(@NonNull String source) {
        return create(source);
    }
}
