package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens the root of the app studio (appstudio), the web apps' home.
 */
public final class RootDeepLink extends DeepLink {
    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getAppActivity();
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "appstudio";
    }

    @Override
    public final boolean requiresNetwork() {
        return true;
    }
}
