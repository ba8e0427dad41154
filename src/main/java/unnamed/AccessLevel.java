package unnamed;

/**
 * What an offer lets the user do, from the least to the most.
 */
public enum AccessLevel {
    /** Anyone, signed in or not. */
    DEFAULT,
    /** A signed-in user. */
    USER,
    /** Listening to any track on demand. */
    STREAMING,
    /** The features of the paid offers (mixes, lyrics). */
    FEATURE,
    /** Everything the app offers. */
    FULL,
    /** What a subscribed user's own pages enable (the profile's header). */
    ENABLED
}
