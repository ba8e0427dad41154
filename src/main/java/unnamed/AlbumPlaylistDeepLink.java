/*
 * Deep link that opens the album/playlist screen and labels the shared content id as an album id,
 * a playlist id or both, depending on two flags copied from its builder.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;

public final class AlbumPlaylistDeepLink extends DeepLink {
    public boolean playlistEnabled;
    public boolean albumEnabled;

    private AlbumPlaylistDeepLink(AlbumPlaylistDeepLinkBuilder builder) {
        super(builder);
        this.playlistEnabled = builder.playlistEnabled;
        this.albumEnabled = builder.albumEnabled;
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.albumPlaylistActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // Both flags may be set at once, and the same contentId is then written under both keys.
        // With neither flag set, no id extra is added beyond what the superclass writes.
        if (this.albumEnabled) {
            intent.putExtra("albumId", this.contentId);
        }

        if (this.playlistEnabled) {
            intent.putExtra("playlistId", this.contentId);
        }

    }

    public static final class AlbumPlaylistDeepLinkBuilder extends Builder<AlbumPlaylistDeepLinkBuilder> {
        /**
         * Both flags default to false, so a builder that sets neither produces a link without
         * album or playlist extras.
         */
        public boolean albumEnabled = false;
        public boolean playlistEnabled = false;

        public AlbumPlaylistDeepLinkBuilder() {
        }

        public AlbumPlaylistDeepLinkBuilder(String pageId) {
            super(pageId);
        }

        @Override
        @NonNull
        public final AlbumPlaylistDeepLink build() {
            return new AlbumPlaylistDeepLink(this);
        }
    }
}
