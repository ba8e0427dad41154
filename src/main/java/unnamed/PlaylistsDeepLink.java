/*
 * Deep link to the playlists screen. Its follow-up link is the profile page opened on its
 * playlists sub-page.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class PlaylistsDeepLink extends DeepLink {

    PlaylistsDeepLink() {
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.playlistsActivity();
    }

    @Override
    protected final DeepLink getNext() {
        // A new profile link is built on every call rather than kept.
        return new ProfileDeepLink.Builder().setSubPage("playlists").build();
    }

    public static final class PlaylistsDeepLinkBuilder extends Builder<PlaylistsDeepLinkBuilder> {

        @Override
        @NonNull
        public final PlaylistsDeepLink build() {
            return new PlaylistsDeepLink();
        }
    }
}
