package unnamed;

/**
 * A music genre.
 */
public class Genre {
    /** The server's id; it also names the genre's picture. */
    public String id;

    public final String getId() {
        return id;
    }
}
