package unnamed;

/**
 * Track metadata as cached on the device.
 */
public class Track2 {
    private final String id;
    private final String title;
    private final String artistName;
    private final String albumTitle;

    public Track2(String id, String title, String artistName, String albumTitle) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.albumTitle = albumTitle;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getArtistName() {
        return artistName;
    }

    public final String getAlbumTitle() {
        return albumTitle;
    }
}
