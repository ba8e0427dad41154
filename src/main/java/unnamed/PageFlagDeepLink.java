/*
 * Go-to-page link identified by page type 1 that also reports itself as standalone. It can be
 * created from a URI or from an empty builder.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;

public final class PageFlagDeepLink extends GoToPageDeepLink {
    PageFlagDeepLink(Uri uri) {
        super(uri);
    }

    private PageFlagDeepLink(PageFlagDeepLinkBuilder builder) {
        super(builder);
    }

    public final boolean isStandalone() {
        return true;
    }

    @Override
    protected final int getPageType() {
        // The base class's fillIntent writes this value into the Intent under intent_go_to_page.
        return 1;
    }

    public static final class PageFlagDeepLinkBuilder extends GoToPageDeepLinkBuilder {

        @Override
        @NonNull
        public final PageFlagDeepLink build() {
            return new PageFlagDeepLink(this);
        }
    }
}
