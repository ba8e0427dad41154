package unnamed;

import java.util.Comparator;

/**
 * Orders what the user added to the library (playlists, albums) by when it was added, the newest
 * first; in a playlist list the rows that lead it keep their place before the playlists.
 */
public final class RecentlyAddedComparator implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) {
        if (a instanceof ListItem && b instanceof ListItem) {
            return new RowComparator() {
                @Override
                protected int compare(Playlist first, Playlist second) {
                    return Long.compare(second.added, first.added);
                }
            }.compare((ListItem) a, (ListItem) b);
        }
        return Long.compare(added(b), added(a));
    }

    private static long added(Object item) {
        if (item instanceof Playlist) {
            return ((Playlist) item).added;
        }
        return item instanceof AlbumModel ? ((AlbumModel) item).added : 0;
    }
}
