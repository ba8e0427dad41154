package unnamed;

import android.support.annotation.NonNull;

/**
 * A talk episode in a playlist or the player's queue, with how far the user listened to it.
 */
public class EpisodeTrack extends Track implements PlayingItem {
    /** Not played yet. */
    public static final int PLAY_STATE_NEW = 0;
    /** Partly played. */
    public static final int PLAY_STATE_STARTED = 1;
    /** Played to the end. */
    public static final int PLAY_STATE_PLAYED = 2;

    /** One of the PLAY_STATE_ values. */
    public int playState = PLAY_STATE_NEW;

    /**
     * @param showTitle the title of the episode's show, which the rows show as its artist
     */
    public EpisodeTrack(String id, String title, String showTitle) {
        super(id, title, showTitle, showTitle);
    }

    /** The episode as the player plays it. */
    @NonNull
    public static EpisodeTrack of(@NonNull Episode episode) {
        EpisodeTrack track = new EpisodeTrack(episode.id, episode.title, episode.subtitle);
        track.coverUrl = ImageUrlBuilder.getInstance().build(episode.id, 3, 250, 250);
        return track;
    }

    @Override
    public final boolean isEpisode() {
        return true;
    }

    /** Whether the player's track is this episode. */
    @Override
    public final boolean matches(@NonNull Track2 track) {
        return getId().equals(track.getId());
    }
}
