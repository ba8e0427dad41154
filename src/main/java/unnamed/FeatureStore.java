package unnamed;

/**
 * On/off state of each feature, kept in the main settings store; a feature that was never set is
 * on.
 */
public final class FeatureStore {
    public final boolean isEnabled(FeatureFlag feature) {
        return PreferenceStore2.getInstance().getBoolean(FeatureFlagHelper.generateSettingKey(feature), true);
    }

    public final void setEnabled(FeatureFlag feature, boolean enabled) {
        PreferenceStore2 store = PreferenceStore2.getInstance();
        store.putBoolean(FeatureFlagHelper.generateSettingKey(feature), enabled);
        store.apply();
    }
}
