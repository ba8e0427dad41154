package unnamed;

import org.json.JSONObject;

import rx.Observable;

/**
 * Calls to the app's server.
 */
public interface Api2 {
    /**
     * Loads one item (its type and id are in the request) for the request's user; emits the
     * server's results once.
     */
    Observable<JSONObject> load(ApiRequest request);

    /**
     * Searches the server's playlists for the request's user; emits the server's results once
     * (a "data" array of playlist summaries).
     */
    DataStream<JSONObject> load(SearchRequest request);

    /**
     * Loads the playlists that a user made; with favorites, the user's favourite-tracks playlist
     * is among them. Emits the server's results once (a "data" array of playlist summaries).
     */
    DataStream<JSONObject> load(String userId, ListOperations.Policy policy, boolean favorites);

    /**
     * Deletes a playlist that the request's user made; emits the server's results once.
     */
    Observable<JSONObject> deletePlaylist(String playlistId);

    /**
     * Searches the server's playlists whose title has the request's words, one page of them, for
     * the request's user; emits the server's answer once (a "data" array of playlist summaries).
     */
    DataStream<RawResponse> load(ListRequest request);

    /**
     * Loads a playlist with its tracks for the signed-in user; emits the server's answer once.
     */
    DataStream<Response> b(String playlistId);

    /**
     * Loads a playlist with its tracks as the user sees it (fromCache is not used: each load asks
     * the server); emits the server's answer once.
     */
    io.reactivex.Observable<Response> loadPlaylist(String playlistId, boolean fromCache);

    /**
     * Loads a playlist's tracks with the playlist, as {@link #loadPlaylist} does (fromCache and
     * lovedTracks are not used).
     */
    io.reactivex.Observable<Response> loadTracks(String playlistId, boolean fromCache, boolean lovedTracks);

    /**
     * Keeps a favourite playlist's tracks on the device; tracks are not downloaded in this build,
     * so it ends at once.
     */
    io.reactivex.CompletableSource syncTracks(String playlistId);

    /**
     * Sends the order of a playlist's tracks that the device changed; the order the user picks is
     * kept on the device, so there is nothing to send and it ends at once.
     */
    io.reactivex.Completable saveOrder(String playlistId);

    /**
     * Loads a playlist with its tracks for the signed-in user (content.get); emits the server's
     * results once.
     */
    fms<JSONObject> getPlaylist(String playlistId);
}
