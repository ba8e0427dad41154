/*
 * Deep link that opens a page through the shared go-to-page behaviour and always reports page type
 * 2. Its launch flags depend on the session: no extra flags while a user session is active, and
 * the fixed value 32768 otherwise.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class ActivityFlagsDeepLink extends GoToPageDeepLink {
    ActivityFlagsDeepLink(Uri uri) {
        super(uri);
    }

    private ActivityFlagsDeepLink(Builder builder) {
        super(builder);
    }

    @Override
    protected final int getIntentFlags(Intent defaultIntent) {
        if (UserSession.isActive(AppConfig.getSession())) {
            return 0;
        }
        return 32768;
    }

    @Override
    protected final int getPageType() {
        return 2;
    }

    public static final class Builder extends GoToPageDeepLink.GoToPageDeepLinkBuilder {
        @Override
        @NonNull
        public final ActivityFlagsDeepLink build() {
            return new ActivityFlagsDeepLink(this);
        }
    }
}
