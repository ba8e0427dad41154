/*
 * Final stage of FavoriteLoader's stream; it turns a fetched playlist list into a
 * framework.CB_ASK_FAVORITE event for the page.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

final class FavoriteJsonMapper implements
            StreamFunction<List<Playlist>, JSONObject> {

        final FavoriteLoader loader;

        final InAppWebBridge.FavoriteRequest request;

        FavoriteJsonMapper(final FavoriteLoader loader,
                           final InAppWebBridge.FavoriteRequest request) {
            this.loader = loader;
            this.request = request;
        }

        @Override
        public JSONObject apply(List<Playlist> playlists) {
            // The list argument is unused; playlistsObserver has already stored its ids, and the
            // event is built from the bridge's cached sets.
            return loader.bridge.buildAskFavoriteEvent(request.json);
        }
    }
