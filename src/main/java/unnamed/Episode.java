package unnamed;

/**
 * A podcast episode.
 */
public class Episode {
    public String id;

    /** Among the user's favourite episodes. */
    public boolean favourite;
    public String title;
    /** The description, in HTML. */
    public String description;
}
