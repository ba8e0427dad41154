/*
 * Deep link to the URI screen with no extras of its own. It can be created directly from a URI or
 * through an empty builder whose build wraps the base settings.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;

public final class UriDeepLink extends DeepLink {
    UriDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    private UriDeepLink(UriDeepLinkBuilder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.uriActivity();
    }

    public static final class UriDeepLinkBuilder extends Builder<UriDeepLinkBuilder> {

        @Override
        @NonNull
        public final UriDeepLink build() {
            return new UriDeepLink(this);
        }
    }
}
