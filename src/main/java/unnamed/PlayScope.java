package unnamed;

/**
 * Where in the app a play started from, as told to the player with each request.
 */
public enum PlayScope {
    /** No particular place. */
    DEFAULT,
    /** A user's profile. */
    PROFILE,
    /** A user's flow (the endless mix made for the user). */
    FLOW,
    /** A radio (a mix made around an artist). */
    RADIO,
    /** A playlist the track was found through (a "via" playlist): its name follows the title. */
    VIA_PLAYLIST,
    /** A playlist. */
    PLAYLIST,
    /** An artist's page or mix. */
    ARTIST,
    /** A genre's mix. */
    GENRE,
    /** An album. */
    ALBUM,
    /** Played from a link that names the content. */
    DEEP_LINK,
    /** Played from a search. */
    SEARCH,
    /** A live stream. */
    LIVESTREAM,
    /** An artist's page (its mix, or what opens from it). */
    ARTIST_PAGE,
    /** A podcast show's page. */
    SHOW,
    /** The user's own tracks (favourites and uploads). */
    USER_TRACKS,
    /** The first of two mixes that a card offers together. */
    PAIRED_PRIMARY,
    /** The second of two mixes that a card offers together. */
    PAIRED_SECONDARY,
    /** One track picked on its own (from its menu). */
    SINGLE_TRACK;

    /** {@link #PLAYLIST} under the one-letter name that the media browser's handlers use. */
    public static final PlayScope c = PLAYLIST;
    /** {@link #FLOW} under the name that the media browser's router uses. */
    public static final PlayScope T = FLOW;
    /** {@link #RADIO} under the name that the media browser's router uses (the user's mixes). */
    public static final PlayScope f = RADIO;
    /** {@link #ARTIST} under the name that the media browser's router uses (artists' mixes). */
    public static final PlayScope i = ARTIST;
    /** {@link #PROFILE} under the name that the media browser's top tracks use. */
    public static final PlayScope q = PROFILE;
    /** {@link #USER_TRACKS} under the name that the list of the user's uploads uses. */
    public static final PlayScope PERSONAL_TRACKS = USER_TRACKS;
}
