package unnamed;

/**
 * Features that can be switched on or off for the user.
 */
public enum FeatureFlag {
    QUEUE_ACTIONS, SOCIAL_MIX, SONG_MIX, TRACK_PREVIEW, flag, GOOGLE_PLUS
}
