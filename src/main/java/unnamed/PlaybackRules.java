package unnamed;

/**
 * What the user's offer lets the player start.
 */
public final class PlaybackRules {
    /**
     * Whether plays from the scope are refused: a track picked on its own needs an offer with
     * full access.
     */
    public final boolean isRestricted(PlayScope scope) {
        return scope == PlayScope.SINGLE_TRACK && AnalyticsContext.getInstance().user.features.isTrackPlaybackRestricted();
    }
}
