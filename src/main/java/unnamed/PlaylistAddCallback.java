/*
 * Relays a successful add-favourite playlist request back to the page. When the playlist manager
 * reports a playlist added, it sends a framework.ON_FAVORITE event with the constructor's id,
 * state true and type playlist. It then unregisters through the bridge field.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class PlaylistAddCallback extends InAppWebBridge.PlaylistCallbackAdapter {
        private final String playlistId;
        final InAppWebBridge bridge;

        PlaylistAddCallback(InAppWebBridge bridge, String str) {
            // PlaylistCallbackAdapter is an inner class of the bridge, so the bridge must be given
            // as enclosing instance.
            bridge.super();
            this.bridge = bridge;
            this.playlistId = str;
        }

        @Override
        public final void onPlaylistRemoved(Playlist value) {
        }

        @Override
        public final void onPlaylistAdded(Playlist value) {
            JSONObject dzEventValue = new JSONObject();
            try {
                dzEventValue.put("id", playlistId);
                dzEventValue.put("state", true);
                dzEventValue.put("type", "playlist");
            } catch (JSONException e) {
            }

            JSONObject dzEvent = new JSONObject();
            try {
                dzEvent.put("evt", "framework.ON_FAVORITE");
                dzEvent.put("val", dzEventValue);
                bridge.triggerJs(new Object[]{dzEvent});
            } catch (JSONException e) {
            }

            // This removes whatever bridge.playlistAddCallback holds at this moment, so
            // addFavoritePlaylist must assign that field before adding the listener.
            bridge.playlistManager.removeListener(bridge.playlistAddCallback);
        }
    }
