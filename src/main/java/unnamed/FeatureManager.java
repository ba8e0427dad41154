package unnamed;

/**
 * Answers whether a feature is on for the current user.
 */
public final class FeatureManager implements FeatureSet {
    private final FeatureStore store = new FeatureStore();
    private final Preferences preferences;

    FeatureManager(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The manager is its own feature set.
     */
    @Override
    public final FeatureManager getManager() {
        return this;
    }

    public final FeatureStore getFeatureStore() {
        return store;
    }

    public final boolean isEnabled(FeatureFlag feature) {
        return store.isEnabled(feature);
    }

    /**
     * The manager itself, as {@link #getManager()}.
     */
    public final FeatureManager getFeatureManager() {
        return this;
    }

    /** The same as {@link #getManager()}. */
    public final FeatureManager featureManager() {
        return this;
    }
}
