package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server call whose outcome goes to a {@link RequestCallback} on the main thread.
 */
public abstract class CallbackRequest extends NetworkRequest {
    private final RequestCallback callback;
    private final Dispatcher dispatcher;

    protected CallbackRequest(RequestCallback callback, Dispatcher dispatcher, int command, String method, boolean write, Object... params) {
        super(command, method, write, params);
        this.callback = callback;
        this.dispatcher = dispatcher;
    }

    /** Turns the server's results into what the callback gets. */
    protected abstract PlaylistHolder parse(JSONObject results) throws JSONException;

    /** What the callback gets on a failure; by default nothing but the result code. */
    protected PlaylistHolder failure() {
        return new PlaylistHolder(null, Integer.valueOf(resultCode));
    }

    final void started() {
        dispatcher.post(new Runnable() {
            @Override
            public void run() {
                callback.onStarted();
            }
        });
    }

    @Override
    protected final void onSuccess(JSONObject results) throws JSONException {
        final PlaylistHolder result = parse(results);
        dispatcher.post(new Runnable() {
            @Override
            public void run() {
                callback.deliverSuccess(result);
            }
        });
    }

    @Override
    protected final void onFailure() {
        final PlaylistHolder result = failure();
        dispatcher.post(new Runnable() {
            @Override
            public void run() {
                callback.deliverError(result);
            }
        });
    }
}
