package unnamed;

/**
 * Features that can be switched on or off for the user.
 */
public enum FeatureFlag {
    QUEUE_ACTIONS, SOCIAL_MIX, SONG_MIX, TRACK_PREVIEW, flag, GOOGLE_PLUS,
    /** The user's flow has its own tab (see {@link AppSettings#isFlowEnabled()}). */
    FLOW,
    /** Genres and labels open their mix page instead of playing at once (the server's feature 2). */
    GENRE_PAGES,
    /** The header of the user's own page (the library's title row). */
    PROFILE_HEADER
}
