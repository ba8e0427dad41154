package unnamed;

/**
 * Ids that playlists of a special kind carry.
 */
public final class PlaylistConstants {
    /** The id under which the app keeps the user's favourite-tracks playlist. */
    public static final String ID_LOVED_TRACKS = "loved";

    private PlaylistConstants() {
    }
}
