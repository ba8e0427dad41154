/*
 * Deep link to the main activity on tab 0. It adds the current user id to the intent and returns a
 * fixed flag value from getIntentFlags. Builder creates one without a URI, which is how
 * GeneratedPageDeepLink redirects the home page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class HomeDeepLink extends ScrollToGroupDeepLink {

    HomeDeepLink(@NonNull Uri data) {
        super(data);
    }

    private HomeDeepLink(Builder builder) {
        super(builder);
    }

    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getMainActivity();
    }

    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("tab", 0);
        intent.putExtra("user", AppConfig.getUserId());
    }

    protected final int getIntentFlags(Intent intent) {
        return 67108864;
    }

    public static final class Builder extends DeepLink.Builder {

        @NonNull
        public final HomeDeepLink build() {
            return new HomeDeepLink(this);
        }
    }
}
