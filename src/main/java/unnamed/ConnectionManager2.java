package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Handles the Twitter based connection of the user. To be notified when a connection
 * has succeeded or failed, a {@link ResultListener} may be added.
 * @see #subscribe(ResultListener)
 * @see #unsubscribe(ResultListener)
 */
public class ConnectionManager2 extends ListenerManager {
    static final String TAG = ConnectionManager2.class.getSimpleName();
    /**
     * True after a connect request succeeds; false after logout or a successful disconnect.
     */
    public ConnectionState connectionState = new ConnectionState();
    public UserStore userStore = new UserStore();

    public ConnectionManager2(Dispatcher d) {
        super(d);
    }

    /**
     * Clears the active Twitter session, resets the connection state and notifies every
     * {@link ResultListener}.
     */
    public final void logout() {
        Log2.debug();
        TwitterClient twitterClient = TwitterClient.getInstance();
        // getInstance may return null. Then only the state and the listeners are updated.
        if (twitterClient != null) {
            TwitterClient.ensureInitialized();
            TwitterClient.ensureInitialized();
            TwitterSessionManager sessionManager = twitterClient.sessionManager;
            // Without a session manager there is no session to clear.
            if (sessionManager != null) {
                sessionManager.clearActiveSession();
            }
        }
        setLoading(false);
        // Listeners are held as weak references. Entries whose listener has been collected, and
        // listeners of other types, are skipped.
        for (Map.Entry<?, ?> entry : super.listeners.entrySet()) {
            Subscription current = (Subscription) ((WeakReference<?>) entry.getValue()).get();
            if (current != null && current instanceof ResultListener) {
                ((ResultListener) current).onRefresh();
            }
        }
    }

    /**
     * Adds a {@link ResultListener} to the parent callback list.
     * @param s subscription to add.
     */
    public final void subscribe(ResultListener s) {
        super.subscribe(s);
    }

    /**
     * Updates the connection state.
     * @param isConnecting new connection state.
     */
    public final void setLoading(boolean isConnecting) {
        connectionState.setValue(isConnecting);
    }

    /**
     * Logs out, then sends a disconnect request.
     */
    public final void reconnect() {
        // logout runs first, so the state is false and listeners have had onRefresh before the
        // disconnect request is sent.
        logout();
        DisconnectRequest disconnectRequest = new DisconnectRequest(new DisconnectTask(this), dispatcher);
        new RequestExecutor().execute(disconnectRequest);
    }

    /**
     * Removes a {@link ResultListener} from the parent callback list.
     * @param s subscription to remove.
     */
    public final void unsubscribe(ResultListener s) {
        super.unsubscribe(s);
    }

    /**
     * On success listeners get onFailure, on error onStart. An error leaves the connection state
     * unchanged.
     */
    final class DisconnectTask extends RequestCallback {
        public DisconnectTask(TaskOwner owner) {
            super(owner);
        }

        @Override
        protected final void sendErrorToListener(PlaylistHolder result, Subscription listener) {
            ((ResultListener) listener).onStart();
        }

        @Override
        protected final void sendCancelToListener(PlaylistHolder result, Subscription listener) {

        }

        @Override
        protected final void sendSuccessToListener(PlaylistHolder result, Subscription listener) {
            ((ResultListener) listener).onFailure();
        }

        /**
         * Resets the loading state.
         * @param result
         */
        @Override
        protected final void onSuccessResult(PlaylistHolder result) {
            setLoading(false);
        }

        @Override
        protected final void onErrorResult(PlaylistHolder result) {

        }
        @Override
        protected final void onStarted() {

        }
    }

    /**
     * Built by ConnectionManager2Callback after a Twitter login. Success sets the state to true.
     * On error each listener gets setUser with the stored user, which is null unless a
     * ProfileUpdate was present.
     */
    final class ConnectTask extends RequestCallback {
        private ProfileUpdate connectedUser;

        public ConnectTask(TaskOwner owner) {
            super(owner);
        }

        /**
         * Passes the user read from the result to the listener.
         * @param result List holding casted data
         * @param listener ResultListener that may receive a callback
         */
        @Override
        protected final void sendErrorToListener(PlaylistHolder result, Subscription listener) {
            Log2.debug();
            ((ResultListener) listener).setUser(connectedUser);
        }

        /**
         * Each ResultListener is notified that connection has succeeded.
         * @param result List holding casted data
         * @param listener ResultListener that may receive a callback
         */
        @Override
        protected final void sendSuccessToListener(PlaylistHolder result, Subscription listener) {
            new StringBuilder("sendSuccessToListener, listener : ").append(listener);
            Log2.debug();
            ((ResultListener) listener).onSuccess();
        }

        @Override
        protected final void sendCancelToListener(PlaylistHolder result, Subscription listener) {
        }

        @Override
        protected final void onStarted() {
        }

        /**
         * Reads the user from the first extra of the result.
         * @param result PlaylistHolder already set
         */
        @Override
        protected final void onErrorResult(PlaylistHolder result) {
            Log2.debug();
            // Needs a non-empty extras array. connectedUser keeps its value unless the first extra
            // is a ProfileUpdate.
            if (result.extras != null && result.extras[0] != null && result.extras[0] instanceof ProfileUpdate) {
                connectedUser = (ProfileUpdate) result.extras[0];
            }
        }

        /**
         * Sets the connection state.
         * @param result
         */
        @Override
        protected final void onSuccessResult(PlaylistHolder result) {
            Log2.debug();
            setLoading(true);
        }
    }
}
