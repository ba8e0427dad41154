/*
 * Deep link that opens the registry's navigation screen and reports itself as playable.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class NavigationDeepLink extends DeepLink {
    @Override
    protected final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getNavigationActivity();
    }

    @Override
    public final boolean isPlayable() {
        return true;
    }
}
