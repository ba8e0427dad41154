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
    z
}
