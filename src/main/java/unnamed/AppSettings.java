package unnamed;

/**
 * The app's settings that decide where some links lead.
 */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the user's flow (the endless mix made for the user) has its own tab: flow links open
     * that tab, and the generated flow page is sent to it. The switch is the feature
     * {@link FeatureFlag#FLOW}, kept in the main settings store.
     */
    public final boolean isFlowEnabled() {
        return new FeatureStore().isEnabled(FeatureFlag.FLOW);
    }

    /** Whether the app is offline, as the player asks before opening the lyrics. */
    public final NetworkMonitor offlineManager = new NetworkMonitor();
}
