package unnamed;

/**
 * Where in the app a play started from, as told to the player with each request.
 */
public enum PlayScope {
    /** No particular place. */
    DEFAULT,
    /** A user's profile. */
    PROFILE
}
