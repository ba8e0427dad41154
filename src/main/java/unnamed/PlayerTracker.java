package unnamed;

/**
 * Counts what the user does in the player (next, lyrics, queue...) in the app's usage log.
 */
public final class PlayerTracker {
    public final void logAction(String action) {
        AnalyticsContext.getTracker().trackEvent("player_" + action);
    }
}
