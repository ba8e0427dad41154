/*
 * Collects a feature module and preferences through chained setters that each return this same
 * builder, then build() makes a FeatureManager from the preferences alone. The module is only
 * checked for presence, so featureModule or withModule must be called before build. create,
 * withModule, withComponent and appComponent simply forward to builder, featureModule, preferences
 * and appComponents.
 */
package unnamed;

/**
 * Builds a {@link FeatureManager} from a feature module and the app's preferences.
 */
public final class FeatureManagerBuilder {
    private FeatureModule featureModule;
    private Preferences preferences;

    public static FeatureManagerBuilder builder() {
        return new FeatureManagerBuilder();
    }

    public final FeatureManagerBuilder featureModule(FeatureModule featureModule) {
        this.featureModule = featureModule;
        return this;
    }

    public final FeatureManagerBuilder preferences(Preferences preferences) {
        this.preferences = preferences;
        return this;
    }

    public final FeatureManager build() {
        if (featureModule == null) {
            // Thrown when neither featureModule nor withModule was called.
            throw new IllegalStateException("FeatureModule must be set");
        }
        // Preferences are not checked, so they are null here if no setter gave them.
        return new FeatureManager(preferences);
    }

    public static FeatureManagerBuilder create() {
        return builder();
    }

    public final FeatureManagerBuilder withModule(FeatureModule featureModule) {
        return featureModule(featureModule);
    }

    public final FeatureManagerBuilder withComponent(Preferences preferences) {
        return preferences(preferences);
    }

    /**
     * Takes the app's shared objects from the app's components.
     */
    public final FeatureManagerBuilder appComponents(AppComponents components) {
        // Takes the preferences held by components.component.
        return preferences(components.component.preferences);
    }

    /** The same as {@link #appComponents}. */
    public final FeatureManagerBuilder appComponent(AppComponents components) {
        return appComponents(components);
    }
}
