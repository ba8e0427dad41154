package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * The top of a profile's playlists (its most played, then the ones changed last), as the list
 * shows it, with the address of the list they come from.
 */
public final class SortOrder {
    @NonNull
    public final String sourceKey;
    @NonNull
    public final List<Playlist> playlists;

    public SortOrder(@NonNull String sourceKey, @NonNull List<Playlist> playlists) {
        this.sourceKey = sourceKey;
        this.playlists = playlists;
    }
}
