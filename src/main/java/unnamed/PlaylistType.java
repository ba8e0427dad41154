package unnamed;

/**
 * Whose a playlist is, as its page sees it.
 */
public enum PlaylistType {
    /** The current user's own playlist, which the user may change. */
    OWNED,
    /** Another user's playlist (or one of the catalogue's). */
    OTHER
}
