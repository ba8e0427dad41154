/*
 * Deep link to the generic screen with no extras or behaviour beyond the base class. Its builder
 * can take a page id.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class GenericDeepLink extends DeepLink {
    private GenericDeepLink(GenericDeepLinkBuilder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.genericActivity();
    }

    public static final class GenericDeepLinkBuilder extends Builder<GenericDeepLinkBuilder> {

        public GenericDeepLinkBuilder() {
        }

        /**
         * Hands the page id to the base builder; the no-argument form leaves it at the base
         * default.
         */
        public GenericDeepLinkBuilder(String pageId) {
            super(pageId);
        }

        @Override
        @NonNull
        public final GenericDeepLink build() {
            return new GenericDeepLink(this);
        }
    }
}
