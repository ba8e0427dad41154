/*
 * Deep link to the plain screen with no extras of its own. It is created only through its builder,
 * whose build call wraps the builder's base settings.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class PlainDeepLink extends DeepLink {
    private PlainDeepLink(PlainDeepLinkBuilder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.plainActivity();
    }

    public static final class PlainDeepLinkBuilder extends Builder<PlainDeepLinkBuilder> {

        @Override
        @NonNull
        public final PlainDeepLink build() {
            return new PlainDeepLink(this);
        }
    }
}
