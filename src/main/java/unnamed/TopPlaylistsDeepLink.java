/*
 * Deep link that opens the registry's top playlists screen, tagged with content type
 * top_playlists.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class TopPlaylistsDeepLink extends DeepLink {
    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getTopPlaylistsActivity();
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "top_playlists";
    }
}
