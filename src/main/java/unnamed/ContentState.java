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
    /** A list of tracks (an album, a playlist): the usual look, {@link #DEFAULT}. */
    public static final ContentState TRACKS = DEFAULT;
    /** A list of talk episodes, shown as {@link #TALK_EPISODE}. */
    public static final ContentState EPISODES = TALK_EPISODE;
    /** The same as {@link #LIVE}. */
    public static final ContentState LIVE_STREAM = LIVE;
}
