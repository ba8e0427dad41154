package unnamed;

/**
 * A podcast episode.
 */
public class Episode {
}
