package unnamed;

import android.support.annotation.NonNull;

/**
 * A podcast episode loaded by id, with the show it belongs to, ready to be played.
 */
public final class TalkEpisode extends EpisodeTrack {
    /** The id of the episode's show. */
    @NonNull
    public final String talkShowId;

    public TalkEpisode(@NonNull String id, String title, String showTitle, @NonNull String talkShowId) {
        super(id, title, showTitle);
        this.talkShowId = talkShowId;
    }
}
