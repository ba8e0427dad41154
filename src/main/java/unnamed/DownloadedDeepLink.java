/*
 * Deep link to the downloaded-content screen. Its follow-up link is the profile page opened on its
 * downloaded sub-page.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class DownloadedDeepLink extends DeepLink {

    DownloadedDeepLink() {
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.downloadedActivity();
    }

    @Override
    protected final DeepLink getNext() {
        // A new profile link is built on every call rather than kept.
        return new ProfileDeepLink.Builder().setSubPage("downloaded").build();
    }

    public static final class DownloadedDeepLinkBuilder extends Builder<DownloadedDeepLinkBuilder> {

        @Override
        @NonNull
        public final DownloadedDeepLink build() {
            return new DownloadedDeepLink();
        }
    }
}
