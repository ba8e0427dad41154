package unnamed;

import android.support.annotation.NonNull;

/**
 * Orders playlists by how often the user played them from the app, the most played first; the
 * fallback orders those played as often.
 */
public final class TopComparator extends RowComparator {
    @NonNull
    private final RowComparator fallback;

    public TopComparator(@NonNull RowComparator fallback) {
        this.fallback = fallback;
    }

    @Override
    protected int compare(@NonNull Playlist a, @NonNull Playlist b) {
        LifecycleRegistry plays = AnalyticsContext.get().lifecycle;
        int order = Integer.compare(plays.playCount(b.getId()), plays.playCount(a.getId()));
        return order != 0 ? order : fallback.compare(a, b);
    }
}
