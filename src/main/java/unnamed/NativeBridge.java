/*
 * Receives calls from a web page on the web view's own thread and replays each one on the main
 * thread against the listener field. Every method wraps its arguments in a runnable and hands it
 * to post, which drops the call at once when no listener is set. The runnable reads the listener
 * field again when it runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.Arrays;

/**
 * The web app page's native object ("dzAndroid"): the page's events, which the web view hands over
 * on its own thread, go to the listener on the main thread.
 */
public final class NativeBridge {
    /**
     * Bound to the main looper, so the runnables run on the main thread in the order they were
     * posted.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    JsEvents listener;

    /**
     * Checked on the calling thread: calls made while no listener is set are lost, not kept for a
     * later listener.
     */
    private void post(Runnable call) {
        if (listener != null) {
            main.post(call);
        }
    }

    @JavascriptInterface
    public void onLoad() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLoad();
            }
        });
    }

    @JavascriptInterface
    public void setReady(final boolean ready) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.setReady(ready);
            }
        });
    }

    @JavascriptInterface
    public void setLoginState(final boolean loggedIn, final String firstName, final String lastName, final String token) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.setLoginState(loggedIn, firstName, lastName, token);
            }
        });
    }

    @JavascriptInterface
    public void addEventFilter(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.addEventFilter(url);
            }
        });
    }

    @JavascriptInterface
    public void removeEventFilter(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.removeEventFilter(url);
            }
        });
    }

    /** The track ids are joined by "|". */
    @JavascriptInterface
    public void notifyPlaylistChanged(final String trackIds, final String playlistStatus, final String key) {
        post(new Runnable() {
            @Override
            public void run() {
                // The pipe is escaped because split takes a regex; an empty string gives a list
                // holding one empty id, and trailing empty ids are dropped.
                listener.notifyPlaylistChanged(Arrays.asList(trackIds.split("\\|")), playlistStatus, key);
            }
        });
    }

    @JavascriptInterface
    public void removeItem(final String id) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.removeItem(id);
            }
        });
    }
}
