/*
 * Bridges a login result to ConnectionManager2. On success, the session's token and secret go into
 * a ConnectRequest whose ConnectTask reports back through the manager. On failure, the listeners
 * registered on the manager receive a null user.
 */
package unnamed;

import com.twitter.sdk.android.core.TwitterException;

/**
 * Handles the result of a Twitter login: sends a connect request on success, notifies listeners on failure.
 */
public final class ConnectionManager2Callback extends TwitterCallback<TwitterUserSession> {
    final ConnectionManager2 manager;

    public ConnectionManager2Callback(ConnectionManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(TwitterResult<TwitterUserSession> result) {
        new StringBuilder("user is connected").append(result.data.userName);
        Log2.debug();
        AuthSession twitterSession = (AuthSession) result.data;
        TwitterCredentials twitterCredentials = (TwitterCredentials) (Object) twitterSession.authToken;

        // manager.new ConnectTask binds the task to this manager, so when the request succeeds its
        // onSuccessResult sets that manager's loading state to true.
        ConnectRequest connectRequest = new ConnectRequest(manager.new ConnectTask(manager), manager.dispatcher, twitterCredentials.token, twitterCredentials.secret);
        new RequestExecutor().execute(connectRequest);
    }

    @Override
    public final void onFailure(TwitterException exception) {
        new StringBuilder("connection failed").append(exception.getMessage());
        Log2.debug();
        // Each listener gets setUser(null), which ResultListener documents as the signal of a
        // failed login.
        ListenerManager.ListenerCall<ResultListener> callback = new ListenerManager.ListenerCall<ResultListener>() {
            public final void call(Subscription handler) {
                ((ResultListener) handler).setUser(null);
            }
        };
        manager.notifyListeners(callback);
    }
}
