package unnamed;

/**
 * Answers whether a feature is on for the current user.
 */
public final class FeatureManager {
    private final FeatureStore store = new FeatureStore();
    private final Preferences preferences;

    FeatureManager(Preferences preferences) {
        this.preferences = preferences;
    }

    public final FeatureStore getFeatureStore() {
        return store;
    }
}
