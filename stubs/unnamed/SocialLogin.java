/*
 * Stand-in for the social network's login component (its SDK is not served). It keeps the
 * listeners of the social session, but a login reaches no sign-in service, so no session ever
 * starts: a login ends at once, and its listeners hear that there is no session (stopped); there
 * is nothing to pause, resume or stop, and no activity result is a login's.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SocialLogin {
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(SessionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    public void login(Activity host) {
        for (SessionListener listener : listeners) {
            listener.onSessionStopped();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void pauseSession() {
    }

    public void resumeSession() {
    }

    public void stop() {
    }
}
