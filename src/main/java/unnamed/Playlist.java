package unnamed;

/**
 * A playlist of tracks.
 */
public class Playlist {
    private String title;

    public final String getTitle() {
        return title;
    }
}
