package unnamed;

/**
 * One episode of a list of episodes, as the player queues it.
 */
public final class EpisodeEntry extends EpisodeTrack {
    public EpisodeEntry(String id, String title, String showTitle) {
        super(id, title, showTitle);
    }
}
