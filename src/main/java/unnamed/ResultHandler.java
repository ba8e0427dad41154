/*
 * Passes the loaded, filtered playlists to the loader's populate, with the same -1 that the error
 * path uses.
 */
package unnamed;

import java.util.List;

final class ResultHandler implements Callback2<List<Playlist>> {

    final SearchListLoader owner;

    ResultHandler(SearchListLoader searchListLoader) {
        owner = searchListLoader;
    }

    @Override
    public final void accept(List<Playlist> result) {
        owner.populate(result, -1);
    }
}
