package unnamed;

import android.support.annotation.NonNull;

/**
 * The feature checks of a screen, made by a builder from the screen's feature module and the app's
 * core component, as the injection library's generated components are made.
 */
public final class DaggerFeatureComponent {
    @NonNull
    private final FeatureStore featureChecker;

    private DaggerFeatureComponent(@NonNull Builder builder) {
        this.featureChecker = new FeatureStore();
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /** Whether a feature is switched on for the user (see {@link FeatureFlag}). */
    @NonNull
    public FeatureStore featureChecker() {
        return featureChecker;
    }

    public static final class Builder {
        FeatureModule featureModule;
        Preferences appComponent;

        public Builder featureModule(@NonNull FeatureModule featureModule) {
            this.featureModule = featureModule;
            return this;
        }

        public Builder appComponent(@NonNull Preferences appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        @NonNull
        public DaggerFeatureComponent build() {
            if (featureModule == null || appComponent == null) {
                throw new IllegalStateException("A feature component needs its module and the app's component");
            }
            return new DaggerFeatureComponent(this);
        }
    }
}
