package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Asks the user to rate the app (apprating): opens the main screen, which shows the rating dialog.
 */
public final class PushDeepLink extends DeepLink {
    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getMainActivity();
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "apprating";
    }
}
