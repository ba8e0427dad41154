package unnamed;

import android.support.annotation.NonNull;

/**
 * Orders playlists by when the user added them to the library, the newest first.
 */
public final class RecentlyAddedComparator extends RowComparator {
    @Override
    protected int compare(@NonNull Playlist a, @NonNull Playlist b) {
        return Long.compare(b.added, a.added);
    }
}
