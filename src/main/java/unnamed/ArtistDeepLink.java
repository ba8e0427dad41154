/*
 * Deep link to an artist's page, made either from an incoming URI or from a builder given the
 * artist id; both lead to the registry's content activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens an artist page: the artist id is the link's content id (artist/&lt;id&gt;).
 */
public final class ArtistDeepLink extends DeepLink {
    ArtistDeepLink(@NonNull Uri uri) {
        super(uri);
        // Only the URI path checks that a content id is present; the builder path takes the id it
        // is given.
        checkContentId();
    }

    private ArtistDeepLink(Builder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getContentActivity();
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "artist";
    }

    public static final class Builder extends DeepLink.Builder<Builder> {
        public Builder(@NonNull String artistId) {
            super(artistId);
        }

        @Override
        @NonNull
        public final ArtistDeepLink build() {
            return new ArtistDeepLink(this);
        }
    }
}
