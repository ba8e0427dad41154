/*
 * Orders playlists by passing both titles to SelectableFilter.compareText and returning its result
 * unchanged.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * Orders playlists by title, ignoring case.
 */
public final class NameComparator extends RowComparator {
    @Override
    protected int compare(@NonNull Playlist a, @NonNull Playlist b) {
        return SelectableFilter.compareText(a.getTitle(), b.getTitle());
    }
}
