package unnamed;

/**
 * A collection of podcast episodes that episodes are added to and removed from (for example the
 * user's saved episodes).
 */
public interface EpisodeCollection {
    void add(Episode episode);

    void remove(Episode episode);
}
