package unnamed;

/**
 * Where in the app the user was sent to the offers from, as the offers screen is told.
 */
public enum ListingSource {
    /** No particular place. */
    DEFAULT,
    /** The search results. */
    SEARCH,
    /** Any other place. */
    OTHER,
    /** The home screen. */
    HOME
}
