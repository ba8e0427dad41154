/*
 * Tells a listener when the media router selects or unselects a live-audio route other than the
 * default one. start stores the listener and registers the callback, and stop unregisters it and
 * clears the listener. When the router service is null, nothing is ever heard.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRouter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Follows where the sound goes: tells its listener when a route other than the device's own
 * (a speaker, headset or cast device) is chosen and when it is left.
 */
public final class RouteWatcher {

    public interface Listener {
        void onConnected();

        void onDisconnected();
    }

    @Nullable
    private final MediaRouter router;
    @Nullable
    private Listener listener;
    private final MediaRouter.SimpleCallback callback = new MediaRouter.SimpleCallback() {
        @Override
        public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            // The route is compared by identity with the router's default route, so switching back
            // to the device's own output reports nothing.
            if (listener != null && info != router.getDefaultRoute()) {
                listener.onConnected();
            }
        }

        @Override
        public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            if (listener != null && info != router.getDefaultRoute()) {
                listener.onDisconnected();
            }
        }
    };

    /**
     * Only the router is kept, and it is looked up through the application context, so the passed
     * context is not held.
     */
    public RouteWatcher(@NonNull Context context) {
        this.router = (MediaRouter) context.getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
    }

    public final void start(@NonNull Listener listener) {
        this.listener = listener;
        if (router != null) {
            router.addCallback(MediaRouter.ROUTE_TYPE_LIVE_AUDIO, callback);
        }
    }

    public final void stop() {
        if (router != null) {
            router.removeCallback(callback);
        }
        this.listener = null;
    }
}
