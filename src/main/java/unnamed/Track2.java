package unnamed;

/**
 * Track metadata as cached on the device.
 */
public class Track2 {
    private final String id;
    private final String title;
    private final String artistName;
    private final String albumTitle;
    /** Address of the album's cover. */
    public String coverUrl;
    /** 1 marks an explicit track. */
    public int badgeType;
    /** Placed in the list by an advertiser. */
    public boolean sponsored;
    /** The rights holders withdrew it, or it can't be played where the user is. */
    public boolean unavailable;
    /** Id of where the track was picked from (a playlist, an album...), for the statistics. */
    public String originId;

    public Track2(String id, String title, String artistName, String albumTitle) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.albumTitle = albumTitle;
    }

    public final String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public final String getArtistName() {
        return artistName;
    }

    public final String getAlbumTitle() {
        return albumTitle;
    }

    public final int getBadgeType() {
        return badgeType;
    }

    public final boolean isSponsored() {
        return sponsored;
    }

    public final boolean isUnavailable() {
        return unavailable;
    }

    /** Length in seconds; 0 when not known. */
    public int duration;

    public final int getDuration() {
        return duration;
    }

    /** Address of the track's short preview; null when it has none. */
    public String previewUrl;

    public final String getOriginId() {
        return originId;
    }

    /** Whether the device keeps it for listening offline; no track is downloaded here. */
    public final boolean isAvailableOffline() {
        return false;
    }
}
