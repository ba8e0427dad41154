package unnamed;

import android.support.annotation.NonNull;

/**
 * Orders playlists by when they changed last, the newest first.
 */
public final class RecentlyUpdatedComparator extends RowComparator {
    @Override
    protected int compare(@NonNull Playlist a, @NonNull Playlist b) {
        return Long.compare(b.updated, a.updated);
    }
}
