package unnamed;

import android.content.Context;

/**
 * What a feature manager is built from: the context whose settings hold the feature states.
 */
public final class FeatureModule {
    final Context context;

    public FeatureModule(Context context) {
        this.context = context;
    }
}
