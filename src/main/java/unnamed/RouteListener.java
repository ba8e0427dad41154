/*
 * Treats route connects and disconnects alike by telling the playback controller that its route
 * changed.
 */
package unnamed;

import unnamed.RouteWatcher.Listener;

final class RouteListener implements Listener {
    final PlaybackController outer;

    RouteListener(PlaybackController playbackController) {
        outer = playbackController;
    }

    @Override
    public final void onConnected() {
        PlaybackController.onRouteChanged(outer);
    }

    @Override
    public final void onDisconnected() {
        PlaybackController.onRouteChanged(outer);
    }
}
