package unnamed;

import java.util.List;

/**
 * The filters of the web app bridge's streams.
 */
public final class StreamFilters {
    private StreamFilters() {
    }

    /** Takes or leaves each value of a stream. */
    public interface Filter<T> {
        boolean test(T value);
    }

    /** Takes the playlists that are among the user's favourites. */
    public static final class PlaylistFilter implements Filter<Playlist> {
        @Override
        public boolean test(Playlist playlist) {
            return playlist.isFavourite();
        }
    }

    /** Takes the empty lists. */
    public static final class ListFilter implements Filter<List<?>> {
        @Override
        public boolean test(List<?> list) {
            return list.isEmpty();
        }
    }
}
