package unnamed;

/**
 * An item that is shown with a picture: artist, album, playlist, show.
 */
public class Artwork {
    /** The name shown for the item. */
    public String title;
    /** A second form of the name (for example the name in the original script). */
    public String alternateTitle;

    public String getTitle() {
        return title;
    }

    public String getAlternateTitle() {
        return alternateTitle;
    }

    /** The server's id. */
    public String id;

    public String getId() {
        return id;
    }
}
