package unnamed;

import android.support.annotation.NonNull;

import java.util.Comparator;

/**
 * Orders the rows of a playlist list: the rows that lead the list (the entries that open a part of
 * the profile) keep their place before the playlists, which are ordered by {@link #compare(Playlist, Playlist)}.
 */
public abstract class RowComparator implements Comparator<ListItem> {
    @Override
    public final int compare(ListItem a, ListItem b) {
        boolean playlistA = a.getData() instanceof Playlist;
        boolean playlistB = b.getData() instanceof Playlist;
        if (playlistA != playlistB) {
            return playlistA ? 1 : -1;
        }
        return playlistA ? compare((Playlist) a.getData(), (Playlist) b.getData()) : 0;
    }

    protected abstract int compare(@NonNull Playlist a, @NonNull Playlist b);
}
