/*
 * Deep link to the lyrics screen. Its builder fixes the page to lyrics and rejects any later page
 * change.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;

public final class LyricsDeepLink extends DeepLink {

    LyricsDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    private LyricsDeepLink(LyricsDeepLinkBuilder builder) {
        super(builder);
    }

    @Override
    protected final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.lyricsActivity();
    }

    public static final class LyricsDeepLinkBuilder extends Builder {

        public LyricsDeepLinkBuilder() {
            // Uses super because this class's override throws; calling setPage without super here
            // would fail during construction.
            super.setPage("lyrics");
        }

        @Override
        public final Builder setPage(String page) {
            throw new UnsupportedOperationException("You cannot use this method on this Builder");
        }

        @Override
        @NonNull
        public final LyricsDeepLink build() {
            return new LyricsDeepLink(this);
        }
    }
}
