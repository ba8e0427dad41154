/*
 * Supplies the shared PreferenceStore2 instance as the configuration store for ConfigProvider
 * callers.
 */
package unnamed;

import android.support.annotation.NonNull;

final class ConfigSourceProvider implements ConfigProvider {

    @NonNull
    @Override
    public PreferenceStore getConfig() {
        return PreferenceStore2.getInstance();
    }
}
