/*
 * A link that leads to the update screen: its builder keeps the URI it was given and build() wraps
 * it, and the registry supplies the activity that the link starts.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens the screen that asks the user to update the app (app_update).
 */
public final class AppUpdateDeepLink extends DeepLink {
    /**
     * Private, so each instance comes from the builder; unlike links that carry a content id,
     * nothing here checks the URI.
     */
    private AppUpdateDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getAppUpdateActivity();
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "app_update";
    }

    public static final class Builder {
        @NonNull
        private final Uri uri;

        public Builder(@NonNull Uri uri) {
            this.uri = uri;
        }

        @NonNull
        public final AppUpdateDeepLink build() {
            return new AppUpdateDeepLink(uri);
        }
    }
}
