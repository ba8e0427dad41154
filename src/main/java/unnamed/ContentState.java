package unnamed;

/**
 * How the content that plays wants to be shown by the player.
 */
public enum ContentState {
    /** The player's usual look for the kind of content. */
    DEFAULT,
    /** Shown on the whole screen (shuffled offline content). */
    FULL_SCREEN,
    /** One track. */
    TRACK,
    /** One podcast episode. */
    TALK_EPISODE,
    /** A live stream. */
    LIVE;

    /** {@link #DEFAULT} under the one-letter name that the media browser's handlers use. */
    public static final ContentState a = DEFAULT;
}
