/*
 * Stand-in for the social-login SDK's authorization flow (the SDK is not served): the app's keys,
 * the session store, and the state of the one authorization that may run at a time.
 */
package unnamed;

import android.app.Activity;

import com.twitter.sdk.android.core.TwitterException;

import java.util.concurrent.atomic.AtomicReference;

public final class AuthFlow {
    final AuthConfig authConfig;
    public final TwitterSessionManager sessions;
    public final State state = new State();

    AuthFlow(AuthConfig authConfig, TwitterSessionManager sessions) {
        this.authConfig = authConfig;
        this.sessions = sessions;
    }

    /** The authorization in progress: its handler, until the handler has the result. */
    public static final class State {
        public final AtomicReference<LoginHandler> handlerRef = new AtomicReference<>();

        public boolean isInProgress() {
            return handlerRef.get() != null;
        }

        /** Starts an authorization with the handler; false when one runs or the handler can't start. */
        public boolean begin(Activity activity, LoginHandler handler) {
            if (isInProgress() || !handler.authorize(activity)) {
                return false;
            }
            handlerRef.set(handler);
            return true;
        }
    }

    /** Hands the end of an authorization to the login's callback. */
    public static final class ResultCallback extends TwitterCallback<TwitterUserSession> {
        private final TwitterSessionManager sessions;
        private final TwitterCallback<TwitterUserSession> callback;

        public ResultCallback(TwitterSessionManager sessions, TwitterCallback<TwitterUserSession> callback) {
            this.sessions = sessions;
            this.callback = callback;
        }

        @Override
        public void onSuccess(TwitterResult<TwitterUserSession> result) {
            callback.onSuccess(result);
        }

        @Override
        public void onFailure(TwitterException exception) {
            sessions.clearActiveSession();
            callback.onFailure(exception);
        }
    }
}
