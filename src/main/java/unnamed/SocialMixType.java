package unnamed;

/**
 * The kind of container a track list belongs to. The one-letter names are those the media
 * browser's routes use.
 */
public enum SocialMixType {
    /** The content of a route that has no kind of its own. */
    p,
    /** The mixes of the user's favourite artists. */
    u,
    /** The user's flow. */
    y,
    /** The user's mixes. */
    z,
    /** A playlist. */
    PLAYLIST,
    /** A playlist that the user's offer plays in shuffle. */
    PLAYLIST_LIMITED,
    /** An album. */
    ALBUM,
    /** An album that the user's offer plays as a mix inspired by it. */
    ALBUM_LIMITED,
    /** An artist's top tracks. */
    ARTIST,
    /** The header of an artist's page (what its play button plays). */
    ARTIST_HEADER,
    /** The social mix of the tracks the people the user follows listened to lately. */
    RECENT_TRACKS,
    /** The social mix of the top tracks of the people the user follows. */
    TOP_TRACKS,
    /** The mix of a suggestion card (made from its text). */
    SEARCH_TRACK,
    /** The first mix of a suggestion card that offers two. */
    SEARCH_PRIMARY,
    /** The second mix of a suggestion card that offers two. */
    SEARCH_SECONDARY,
    /** A radio made around a theme. */
    THEME_RADIO,
    /** A radio: a mix of tracks made around an artist, a genre or a theme. */
    RADIO,
    /** One track. */
    TRACK,
    /** A mix started from a track. */
    TRACK_MIX,
    /** One podcast episode. */
    TALK_EPISODE,
    /** A podcast show's episodes. */
    SHOW,
    /** A live stream. */
    LIVESTREAM,
    /** An album's tracks, played as the album. */
    ALBUM_TRACKS,
    /** A playlist's tracks, played as the playlist. */
    PLAYLIST_TRACKS,
    /** The user's own tracks. */
    USER_TRACKS,
    /** A list of talk episodes. */
    EPISODES,
    /** A genre's radio. */
    GENRE,
    /** A user's mix (the flow of a profile). */
    ARTWORK,
    /** A label's mix. */
    LABEL,
    /** The first of two mixes that a card offers together. */
    PAIRED_PRIMARY,
    /** The second of two mixes that a card offers together. */
    PAIRED_SECONDARY,
    /** A user's profile (the mix of the user's music). */
    PROFILE;

    /** {@link #PLAYLIST} under the one-letter name that the media browser's handlers use. */
    public static final SocialMixType e = PLAYLIST;
    /** {@link #y} (the user's flow) under the name the player's scenes use. */
    public static final SocialMixType FLOW = y;
    /** {@link #TOP_TRACKS} under the name that the media browser's top tracks use. */
    public static final SocialMixType j = TOP_TRACKS;
    /** {@link #USER_TRACKS} under the name that the list of the user's uploads uses. */
    public static final SocialMixType OWNER = USER_TRACKS;
}
