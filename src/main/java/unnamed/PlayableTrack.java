package unnamed;

/**
 * A track as a web app is told of it: its id, title, length (seconds) and its artist's and album's ids and
 * names.
 */
public interface PlayableTrack {
    String getId();

    String getTitle();

    int getDuration();

    String getArtistId();

    String getArtistName();

    String getAlbumId();

    String getAlbumTitle();
}
