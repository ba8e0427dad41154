package unnamed;

/**
 * A track that can be played.
 */
public class Track extends Track2 implements Song, TrackModel {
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

    /** Kind of track: 1 is a song of the catalogue (the kind that has lyrics). */
    public int type = 1;
    /** A file of the device rather than a track of the catalogue. */
    public boolean local;
    /** Among the user's favourite tracks. */
    public boolean loved;
    /** Kept on the device for offline listening. */
    public boolean downloaded;
    /** The state of the downloaded file. */
    public TrackState trackState = TrackState.OK;

    public final int getType() {
        return type;
    }

    public final boolean isLocal() {
        return local;
    }

    public final boolean isLoved() {
        return loved;
    }

    public final TrackState getTrackState() {
        return trackState;
    }

    /**
     * Whether the track may be played at all: not withdrawn or barred where the user is.
     */
    public final boolean isPlayable() {
        return !isUnavailable();
    }

    /** A song; talk episodes ({@link EpisodeTrack}) say otherwise. */
    @Override
    public boolean isEpisode() {
        return false;
    }

    /** The id of the track's cover picture (its album's), or null when it has none. */
    public String coverId;

    public final String getCoverId() {
        return coverId;
    }

    /** The id of the track's album; null when unknown. */
    public String albumId;
    /** The id of the track's artist; null when unknown. */
    public String artistId;

    public final String getAlbumId() {
        return albumId;
    }

    public final String getArtistId() {
        return artistId;
    }
}
