package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An album.
 */
public class AlbumModel {

    /** Whether the user asked for the album to be kept on the device. */
    boolean synced;
    /** Whether all its tracks are on the device, so it plays offline. */
    boolean offlineAvailable;

    public final boolean isSynced() {
        return synced;
    }

    public final boolean isOfflineAvailable() {
        return offlineAvailable;
    }

    /** The server's id. */
    String id;
    /** The album's tracks that are loaded, in order. */
    final List<Track> tracks = new ArrayList<Track>();

    public final String getId() {
        return id;
    }

    /** The album's title; null until the album is loaded. */
    String title;

    public final String getTitle() {
        return title;
    }

    public final List<Track> getTracks() {
        return tracks;
    }

    /**
     * The album as the source of a queue of its tracks.
     */
    public final TrackItem getItems() {
        return new TrackItem(SocialMixType.ALBUM, id);
    }
}
