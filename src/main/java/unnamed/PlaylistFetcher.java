package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the top of a profile's playlists ({@link SortOrder}) out of the playlists picked for it,
 * each the store's one instance.
 */
public final class PlaylistFetcher implements fnu<List<Playlist>, SortOrder> {
    @NonNull
    private final String sourceKey;
    @NonNull
    private final PlaylistStore store;

    public PlaylistFetcher(@NonNull String sourceKey, @NonNull PlaylistStore store) {
        this.sourceKey = sourceKey;
        this.store = store;
    }

    @Override
    public SortOrder a(List<Playlist> picked) {
        List<Playlist> playlists = new ArrayList<>(picked.size());
        for (Playlist playlist : picked) {
            playlists.add(store.playlist(playlist.getId()));
        }
        return new SortOrder(sourceKey, playlists);
    }
}
