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

    /** For a live stream: its title, description and cover picture. */
    public String title;
    public String description;
    public String coverMd5;
    /** For a live stream: whether it is on air. */
    public boolean live;
    /** For a live stream: its addresses by quality. */
    public android.util.SparseArray<String> streamUrls = new android.util.SparseArray<>();

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getCoverMd5() {
        return coverMd5;
    }

    public final boolean isLive() {
        return live;
    }
}
