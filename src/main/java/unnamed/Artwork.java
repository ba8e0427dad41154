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

    /** What the profile says of its user; null when it says nothing. */
    public String bio;
    /** The address of the picture; null for none. */
    public String picture;
    /** Whether the profile shows its content to its owner only. */
    public boolean isPrivate;
    /** Whether the signed-in user follows it. */
    public boolean followed;

    public String getBio() {
        return bio;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isFollowed() {
        return followed;
    }
}
