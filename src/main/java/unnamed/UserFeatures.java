package unnamed;

/**
 * The signed-in user's features (what the user's offer lets the user do), reached as
 * {@code AnalyticsContext.getInstance().user.features}.
 */
public final class UserFeatures {
    /**
     * Ads are for the free tier: a signed-in user whose offer does not give full access (see
     * {@link UserSession#hasAccess}).
     */
    public final boolean isEnabled(FeatureFlags.AdsFeature feature) {
        return isFreeTier();
    }

    /**
     * The ad slots of the pages follow the same rule: the free tier gets them.
     */
    public final boolean isEnabled(AdConfig.AdType slot) {
        return isFreeTier();
    }

    private static boolean isFreeTier() {
        UserSession user = AppConfig.getUser();
        return UserSession.isActive(user) && !user.hasAccess(unnamed.AccessLevel.FULL);
    }

    /**
     * Tracks can't be played on demand: the user's offer does not give full access, so a link to
     * a track leads to its album instead.
     */
    public final boolean isTrackPlaybackRestricted() {
        return !AppConfig.getUser().hasAccess(unnamed.AccessLevel.FULL);
    }

    /** The features that the user's offer may give. */
    public enum AccessLevel {
        /** Keeping music on the device, to listen offline. */
        MOBILE_OFFLINE
    }

    /** Keeping music offline is for the paid offers (full access). */
    public final boolean isEnabled(AccessLevel feature) {
        return AppConfig.getUser().hasAccess(unnamed.AccessLevel.FULL);
    }
}
