package unnamed;

import android.support.annotation.NonNull;

/**
 * Gives the settings store that a part of the app reads its configuration from.
 */
public interface ConfigProvider {
    @NonNull
    PreferenceStore getConfig();
}
