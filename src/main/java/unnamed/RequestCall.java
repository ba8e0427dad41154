package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * A call that changes data on the server, made by a request's builder and sent through
 * {@link Api2#send}; its listener hears how it ended.
 */
public final class RequestCall {
    @NonNull
    private final String method;
    @NonNull
    private final Object[] params;
    @Nullable
    private Listener listener;
    /** What the call is about (such as the playlist's id). */
    @Nullable
    String tag;

    RequestCall(@NonNull String method, @NonNull Object... params) {
        this.method = method;
        this.params = params;
    }

    @NonNull
    public final RequestCall withCallback(@Nullable Listener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    public final RequestCall tag(@Nullable String tag) {
        this.tag = tag;
        return this;
    }

    /** Sends the call; the listener hears its end on the main thread. */
    public final void execute() {
        subscribe(listener);
    }

    /** The same as {@link #withCallback}. */
    @NonNull
    public final RequestCall compose(@Nullable Listener listener) {
        return withCallback(listener);
    }

    /** The same as {@link #execute}. */
    public final void run() {
        execute();
    }

    /**
     * Sends the call; the listener hears its end on the main thread, unless the subscription is
     * disposed before (the call still goes).
     */
    @NonNull
    public final Subscription subscribe(@Nullable final Listener listener) {
        return ServerCall.write(method, params).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    /** Hears how a call ended. */
    public interface Listener {
        void onSuccess();

        void onError();
    }
}
