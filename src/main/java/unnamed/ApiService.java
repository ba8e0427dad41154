/*
 * Answers the calls of Api2 on two reactive libraries. The older rx loads and the delete build a
 * NetworkRequest inside Observable.create, so nothing is sent until a subscriber arrives, and each
 * subscription queues a request of its own on a new RequestExecutor. Success emits the results
 * once and completes; failure ends the stream with a RequestFailedException made from the request.
 * The RxJava 2 and fms methods pass the method name and its name and value pairs to ServerCall,
 * and map the results into the response types. getCurrentAvatar only reads the stored user data.
 */
package unnamed;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * {@link Api2} over the request queues: each load is a {@link NetworkRequest} to the server's
 * "content.get" method, answered from the response cache first when its policy allows.
 */
public class ApiService implements Api2 {
    /** Priority 10 of the queue; equal loads replace each other. */
    static final int LOAD_COMMAND = 0x100 | 10;

    @Override
    public Observable<JSONObject> load(final ApiRequest request) {
        // Everything below runs per subscription: two subscribers to one returned Observable send
        // two content.get calls.
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(final Subscriber<? super JSONObject> subscriber) {
                // The parameters are name and value pairs in order, here type, id and owner_id
                // taken from the request as they are; a null field is passed on as null.
                NetworkRequest call = new NetworkRequest(LOAD_COMMAND, "content.get", false,
                        "type", request.type, "id", request.id, "owner_id", request.userId) {
                    @Override
                    protected void onSuccess(JSONObject results) {
                        subscriber.onNext(results);
                        subscriber.onCompleted();
                    }

                    @Override
                    protected void onFailure() {
                        subscriber.onError(new RequestFailedException(this));
                    }
                };
                // Only CACHE_FIRST gets a cache key. The key is the request's own url, so an
                // earlier answer for the same type, id and owner can serve it. Any other policy
                // leaves the key unset.
                if (request.policy == ListOperations.Policy.CACHE_FIRST) {
                    call.key = call.url;
                    call.forceConnection = true;
                }
                new RequestExecutor().execute(call);
            }
        });
    }

    @Override
    public DataStream<JSONObject> load(SearchRequest request) {
        // request.user must be set: a null user throws here, when the stream is built, not on
        // subscription.
        return new DataStream<JSONObject>(call("playlist.search", ListOperations.Policy.NETWORK,
                "searcher_id", request.user.getId(), "all", request.searchAll));
    }

    @Override
    public DataStream<JSONObject> load(String userId, ListOperations.Policy policy, boolean favorites) {
        // The caller's policy is passed straight to call, so CACHE_FIRST here gives the same
        // url-keyed cache lookup as in the item load above.
        return new DataStream<JSONObject>(call("user.getPlaylists", policy,
                "owner_id", userId, "favorites", favorites));
    }

    @Override
    public Observable<JSONObject> deletePlaylist(final String playlistId) {
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(final Subscriber<? super JSONObject> subscriber) {
                // No key is set, so the delete always goes to the server, once per subscription.
                new RequestExecutor().execute(new NetworkRequest(LOAD_COMMAND, "playlist.delete", true,
                        "playlist_id", playlistId) {
                    @Override
                    protected void onSuccess(JSONObject results) {
                        subscriber.onNext(results);
                        subscriber.onCompleted();
                    }

                    @Override
                    protected void onFailure() {
                        subscriber.onError(new RequestFailedException(this));
                    }
                });
            }
        });
    }

    @Override
    public DataStream<RawResponse> load(ListRequest request) {
        // Unlike the plain search, "all" is fixed to true, and the query and paging values go
        // along as the request holds them.
        return new DataStream<JSONObject>(call("playlist.search", ListOperations.Policy.NETWORK,
                "searcher_id", request.user.getId(), "all", true, "query", request.query,
                "start", request.start, "nb", request.size)).map(new ErrorConsumer<JSONObject, RawResponse>() {
            @Override
            public RawResponse apply(JSONObject results) {
                return new RawResponse(results);
            }
        });
    }

    @Override
    public DataStream<Response> b(String playlistId) {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        // With policy left null, the ApiRequest constructor falls back to
        // ListOperations.defaultPolicy(). A null playlistId makes build() throw
        // IllegalStateException, because id is required.
        builder.type = "playlist";
        builder.id = playlistId;
        // The owner is the signed-in user read at call time, not a value passed in.
        builder.userId = AppConfig.getUserId();
        return new DataStream<JSONObject>(load(builder.build())).map(new ErrorConsumer<JSONObject, Response>() {
            @Override
            public Response apply(JSONObject results) {
                return new Response(results);
            }
        });
    }

    /**
     * A read of the server's method, answered from the response cache first when the policy
     * allows.
     */
    private static Observable<JSONObject> call(final String method, final ListOperations.Policy policy, final Object... params) {
        // Shared by the search and user-playlist loads. It behaves like the item load but takes
        // any method name, with the same success, failure and cache-key steps.
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(final Subscriber<? super JSONObject> subscriber) {
                NetworkRequest request = new NetworkRequest(LOAD_COMMAND, method, false, params) {
                    @Override
                    protected void onSuccess(JSONObject results) {
                        subscriber.onNext(results);
                        subscriber.onCompleted();
                    }

                    @Override
                    protected void onFailure() {
                        subscriber.onError(new RequestFailedException(this));
                    }
                };
                if (policy == ListOperations.Policy.CACHE_FIRST) {
                    request.key = request.url;
                    request.forceConnection = true;
                }
                new RequestExecutor().execute(request);
            }
        });
    }

    @Override
    public io.reactivex.Observable<Response> loadPlaylist(String playlistId, boolean fromCache) {
        // fromCache is not read: every subscription asks the server, and each answer is wrapped in
        // a new Response.
        return ServerCall.stream("content.get", "type", "playlist", "id", playlistId, "owner_id", AppConfig.getUserId())
                .observable().map(new io.reactivex.functions.Function<JSONObject, Response>() {
                    @Override
                    public Response apply(JSONObject results) {
                        return new Response(results);
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Response> loadTracks(String playlistId, boolean fromCache, boolean lovedTracks) {
        // Another method than the playlist's own load: the request queue would take two equal
        // calls for one.
        return ServerCall.stream("playlist.getTracks", "playlist_id", playlistId, "owner_id", AppConfig.getUserId())
                .observable().map(new io.reactivex.functions.Function<JSONObject, Response>() {
                    @Override
                    public Response apply(JSONObject results) {
                        return new Response(results);
                    }
                });
    }

    @Override
    public io.reactivex.CompletableSource syncTracks(String playlistId) {
        // An already-completed Completable, so callers that chain on it go on at once without any
        // network call.
        return io.reactivex.Completable.complete();
    }

    @Override
    public io.reactivex.Completable saveOrder(String playlistId) {
        return io.reactivex.Completable.complete();
    }

    @Override
    public fms<JSONObject> getPlaylist(String playlistId) {
        return ServerCall.fetch("content.get", "type", "playlist", "id", playlistId, "owner_id", AppConfig.getUserId());
    }

    @Override
    public fms<CreateResponse> createPlaylist(final PlaylistRequest request) {
        // A non-null id switches the meaning from making a playlist to adding tracks to an
        // existing one. It sends trackOrder and sortOrder rather than the title and flags.
        if (request.id != null) {
            // A request with a playlist's id adds its tracks to that playlist; its listeners hear
            // the server's answer.
            return ServerCall.change("playlist.addTracks", "playlist_id", request.id, "tracks", request.trackOrder,
                    "sort_order", request.sortOrder).b(new fnt<JSONObject>() {
                @Override
                public void a(JSONObject results) {
                    // The listeners get the raw results, in list order, before they are mapped
                    // into a CreateResponse. Each of them sees the same JSONObject.
                    for (Callback2 listener : request.listeners) {
                        listener.accept(results);
                    }
                }
            }).d(new fnu<JSONObject, CreateResponse>() {
                @Override
                public CreateResponse a(JSONObject results) {
                    return new CreateResponse(results);
                }
            });
        }
        return ServerCall.change("playlist.create", "title", request.title, "description", request.description,
                "public", request.isPublic, "tracks", request.trackIds()).d(new fnu<JSONObject, CreateResponse>() {
            @Override
            public CreateResponse a(JSONObject results) {
                return new CreateResponse(results);
            }
        });
    }

    @Override
    public fms<PlaylistResponse> savePlaylist(PlaylistUpdateRequest request) {
        // isPublic is a string, and only exactly "1" sends true. For example "true", "0" or null
        // all send false.
        return ServerCall.change("playlist.update", "playlist_id", request.id, "title", request.title,
                "description", request.description, "public", "1".equals(request.isPublic)).d(new fnu<JSONObject, PlaylistResponse>() {
            @Override
            public PlaylistResponse a(JSONObject results) {
                return new PlaylistResponse(results);
            }
        });
    }

    @Override
    public fmz<PlaylistDto> deletePlaylist(DeletePlaylistRequest request) {
        // The answer of playlist.delete is read into one PlaylistDto before the conversion by f().
        return ServerCall.change("playlist.delete", "playlist_id", request.playlistId).d(new fnu<JSONObject, PlaylistDto>() {
            @Override
            public PlaylistDto a(JSONObject results) {
                return new PlaylistDto(results);
            }
        }).f();
    }

    /**
     * The country that the phone-number forms choose first: the one of the account's number as
     * the user's data has it, else the device's (only its two-letter code is known here).
     */
    public Avatar getCurrentAvatar() {
        UserData data = AppComponents.getPreferences(deezer.android.app.DZMidlet.instance).getDataStore().userData;
        // A null user data record or a missing phone record both give a null phone, which leads to
        // the device fallback below.
        PhoneInfo phone = data == null ? null : data.phoneInfo;
        // For a device whose default locale is fr_FR, a user without a stored country gets "FR".
        // The two other Avatar fields stay null.
        return new Avatar(phone != null && phone.country != null ? phone.country : java.util.Locale.getDefault().getCountry(),
                null, null);
    }
}
