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
     * The same as {@link #load(String, ListOperations.Policy, boolean)}, in the options' way.
     */
    default DataStream<JSONObject> getUserPlaylists(String userId, RequestOptions options, boolean favorites) {
        return load(userId, options.policy, favorites);
    }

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

    /**
     * The user's playlists that the criteria take (user.getPlaylists), as a stream of the server's
     * results; with cached, an answer kept from an earlier call will do.
     */
    default fms<JSONObject> getPlaylists(final String userId, final Criteria criteria, final boolean cached) {
        return fms.wrap(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<JSONObject> emitter) {
                final Subscription running = load(userId, cached ? ListOperations.Policy.CACHE_FIRST : ListOperations.Policy.NETWORK,
                        criteria.favorites).subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        emitter.onNext(results);
                        emitter.onComplete();
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        emitter.tryOnError(error);
                    }
                });
                emitter.setCancellable(new io.reactivex.functions.Cancellable() {
                    @Override
                    public void cancel() {
                        running.dispose();
                    }
                });
            }
        }));
    }

    /** The call that a request's builder made, to send with {@link RequestCall#execute()}. */
    default RequestCall send(RequestCall call) {
        return call;
    }
}
