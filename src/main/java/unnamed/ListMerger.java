/*
 * Combines the two playlist results zipped by SearchListLoader through ListMerging.combine; both
 * arguments must be Lists or the casts throw.
 */
package unnamed;

import java.util.List;

final class ListMerger implements Combiner {

    final SearchListLoader owner;

    ListMerger(SearchListLoader searchListLoader) {
        owner = searchListLoader;
    }

    @Override
    public final Object merge(Object playlists, Object playlists2) {
        return ListMerging.combine((List) playlists, (List) playlists2, false);
    }
}
