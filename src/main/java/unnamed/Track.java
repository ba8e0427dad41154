package unnamed;

/**
 * A track that can be played.
 */
public class Track extends Track2 {
    private final String id;
    private final String title;
    private final String artistName;
    private final String albumTitle;

    public Track(String id, String title, String artistName, String albumTitle) {
        super(id, title, artistName, albumTitle);
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.albumTitle = albumTitle;
    }

    /** The track's id. */
    public final String J() {
        return id;
    }

    /** The track's title. */
    public final String O() {
        return title;
    }

    /** The artist's name. */
    public final String C() {
        return artistName;
    }

    /** The album's title. */
    public final String A() {
        return albumTitle;
    }
}
