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
}
