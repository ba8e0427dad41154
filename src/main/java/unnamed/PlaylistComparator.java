package unnamed;

import java.util.Comparator;

/**
 * Orders the playlists of a profile's top list: the most played from the app first, then the
 * ones changed last.
 */
public final class PlaylistComparator implements Comparator<Playlist> {
    @Override
    public int compare(Playlist a, Playlist b) {
        LifecycleRegistry plays = AnalyticsContext.get().lifecycle;
        int order = Integer.compare(plays.playCount(b.getId()), plays.playCount(a.getId()));
        return order != 0 ? order : Long.compare(b.updated, a.updated);
    }
}
