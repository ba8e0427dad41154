package unnamed;

/**
 * Tests on tracks.
 */
public final class TrackPredicates {
    private TrackPredicates() {
    }

    /**
     * A track can be played unless it was withdrawn or is barred where the user is.
     */
    public static boolean isAvailable(Track2 track) {
        return track != null && !track.isUnavailable();
    }

    /** Whether the track is kept on the device, so that it plays without a connection. */
    public static boolean isDownloaded(Track track) {
        return track.downloaded;
    }

    /**
     * Whether the player can play the track now; the same test as {@link #isAvailable}.
     */
    public static boolean isSupported(Track2 track) {
        return isAvailable(track);
    }
}
