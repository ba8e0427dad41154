package unnamed;

import android.support.annotation.Nullable;

/**
 * What a talk show's id tells about the show.
 */
public final class TalkShowIds {
    /**
     * The id of the entry "latest episodes" that the user's list of shows starts with (see
     * TalkEpisodesMapper): the latest episodes of all the shows the user follows.
     */
    public static final String LATEST_EPISODES = "talk_show_latest_episodes";

    private TalkShowIds() {
    }

    /**
     * Whether the id is the one of the latest episodes of the user's shows rather than a show.
     */
    public static boolean isLatestEpisodes(@Nullable String showId) {
        return LATEST_EPISODES.equals(showId);
    }
}
