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

    /**
     * Keeps the tracks whose title, artist or album holds the text (in any case); an empty text
     * keeps all.
     */
    public static ItemCondition matching(final String text) {
        final String wanted = text == null ? "" : text.trim().toLowerCase(java.util.Locale.ROOT);
        return new ItemCondition() {
            @Override
            public boolean matches(Object item) {
                Track2 track = (Track2) item;
                return wanted.isEmpty() || contains(track.getTitle(), wanted) || contains(track.getArtistName(), wanted)
                        || contains(track.getAlbumTitle(), wanted);
            }
        };
    }

    private static boolean contains(String text, String wanted) {
        return text != null && text.toLowerCase(java.util.Locale.ROOT).contains(wanted);
    }
}
