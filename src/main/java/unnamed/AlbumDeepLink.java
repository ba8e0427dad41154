/*
 * A deep link to an album page, made either by parsing a link or by its Builder from an album id;
 * it opens the registry's content activity, names its content type "album" and needs the network.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens an album page: the album id is the link's content id (album/&lt;id&gt;).
 */
public final class AlbumDeepLink extends DeepLink {
    AlbumDeepLink(@NonNull Uri uri) {
        super(uri);
        // Only a link parsed from a Uri is checked for a content id; one made by the Builder
        // carries the id it was given.
        checkContentId();
    }

    private AlbumDeepLink(Builder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getContentActivity();
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "album";
    }

    @Override
    public final boolean requiresNetwork() {
        // The album page comes from the server.
        return true;
    }

    public static final class Builder extends DeepLink.Builder<Builder> {
        public Builder(@NonNull String albumId) {
            super(albumId);
        }

        @Override
        @NonNull
        public final AlbumDeepLink build() {
            return new AlbumDeepLink(this);
        }
    }
}
