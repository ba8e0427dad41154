package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * A manager of the user's content on the server (albums, artists, playlists, friends, apps): its
 * loads go through {@link #requests}, its changes through {@link #send}; the answers reach the
 * callbacks on the main thread.
 */
public abstract class RxHost {
    public final Requests requests = new Requests();

    /** Hears the answer of a load: the item, or the failure. */
    public interface RequestCallback<T> {
        void onResult(T item);

        void onError(@NonNull ErrorInfo error);
    }

    /** The loads of items (the server's content.get), each mapped to the app's model. */
    public static final class Requests {
        public final <T> void execute(@NonNull ApiRequest request, @NonNull final Mapper<JSONObject, T> mapper,
                                      @NonNull final RequestCallback<T> callback, Object tag) {
            new ApiService().load(request).subscribe(new Action1<JSONObject>() {
                @Override
                public void call(final JSONObject results) {
                    Schedulers.ui().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(mapper.apply(results));
                        }
                    });
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(final Throwable error) {
                    Schedulers.ui().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorInfo.of(error));
                        }
                    });
                }
            });
        }
    }

    /** A request for the item of the type, for the signed-in user. */
    static ApiRequest itemRequest(@NonNull String type, @NonNull String id, boolean refresh) {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.type = type;
        builder.id = id;
        builder.userId = AppConfig.getUserId();
        builder.policy = refresh ? ListOperations.Policy.NETWORK : ListOperations.defaultPolicy();
        return builder.build();
    }

    /**
     * Sends a change to the server's method for the signed-in user; the answer, or the failure,
     * reaches the callback on the main thread.
     */
    static void send(@NonNull String method, @NonNull Callback2<JSONObject> onDone,
                     @NonNull Callback2<ErrorInfo> onFailed, Object... params) {
        call(method, true, onDone, onFailed, params);
    }

    /** Reads the server's method for the signed-in user, as {@link #send} does. */
    static void read(@NonNull String method, @NonNull Callback2<JSONObject> onDone,
                     @NonNull Callback2<ErrorInfo> onFailed, Object... params) {
        call(method, false, onDone, onFailed, params);
    }

    private static void call(@NonNull String method, boolean write, @NonNull final Callback2<JSONObject> onDone,
                             @NonNull final Callback2<ErrorInfo> onFailed, Object... params) {
        new RequestExecutor().execute(new NetworkRequest(0x100 | 10, method, write, params) {
            @Override
            protected void onSuccess(final JSONObject results) {
                Schedulers.ui().post(new Runnable() {
                    @Override
                    public void run() {
                        onDone.onChanged(results);
                    }
                });
            }

            @Override
            protected void onFailure() {
                final ErrorInfo error = ErrorInfo.of(new RequestFailedException(this));
                Schedulers.ui().post(new Runnable() {
                    @Override
                    public void run() {
                        onFailed.onChanged(error);
                    }
                });
            }
        });
    }
}
