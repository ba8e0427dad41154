package unnamed;

/**
 * A podcast episode.
 */
public class Episode {

    /** Among the user's favourite episodes. */
    public boolean favourite;
}
