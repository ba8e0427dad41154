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

    /**
     * Makes a playlist of the signed-in user with the request's title, description, public flag
     * and tracks (playlist.create); emits the server's answer once.
     */
    fms<CreateResponse> createPlaylist(PlaylistRequest request);

    /**
     * Changes the information of a playlist of the signed-in user (playlist.update); emits the
     * playlist as it is now once.
     */
    fms<PlaylistResponse> savePlaylist(PlaylistUpdateRequest request);

    /**
     * Deletes a playlist of the signed-in user (playlist.delete); its answer is the user's
     * playlists that are left.
     */
    fmz<PlaylistDto> deletePlaylist(DeletePlaylistRequest request);

    /** The same as {@link #getPlaylist}. */
    default fms<JSONObject> loadPlaylist(String playlistId) {
        return getPlaylist(playlistId);
    }

    /**
     * The same as {@link #getPlaylist}, for the page it is loaded from (each load asks the
     * server, fromCache is not used).
     */
    default fms<JSONObject> loadPlaylist(String playlistId, boolean fromCache, String source) {
        return getPlaylist(playlistId);
    }

    /**
     * The playlists that the user made (user.getPlaylists), with the favourite-tracks playlist
     * when favorites; emits the server's answer once (each load asks the server).
     */
    default fms<JSONObject> loadUserPlaylists(String userId, RequestOptions options, boolean favorites) {
        return ServerCall.fetch("user.getPlaylists", "owner_id", userId, "favorites", favorites);
    }

    /**
     * The playlists of other users that the request's user added to the library
     * (user.getAddedPlaylists); emits the server's answer once.
     */
    default fms<JSONObject> loadPlaylists(PlaylistRequest request) {
        return ServerCall.fetch("user.getAddedPlaylists", "owner_id", request.user == null ? null : request.user.getId());
    }

    /**
     * The playlists of the user that the server holds now (user.getPlaylists, with the
     * favourite-tracks playlist when favorites); emits them once.
     */
    default fms<PlaylistsResponse> fetchPlaylists(String userId, boolean favorites) {
        return ServerCall.fetch("user.getPlaylists", "owner_id", userId, "favorites", favorites)
                .d(new fnu<JSONObject, PlaylistsResponse>() {
                    @Override
                    public PlaylistsResponse a(JSONObject answer) {
                        return new PlaylistsResponse(answer);
                    }
                });
    }

    /**
     * The playlist with its tracks, to add them to another (content.get), in its sort order; the
     * server is asked each time (fromCache is not used).
     */
    default io.reactivex.Single<JSONObject> addToPlaylist(String playlistId, boolean fromCache, int sortOrder) {
        return getPlaylist(playlistId).firstOrError();
    }

    /** The call that a request's builder made, to send with {@link RequestCall#execute()}. */
    default RequestCall send(RequestCall call) {
        return call;
    }
}
