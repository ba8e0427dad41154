/*
 * Relays a successful remove-favourite playlist request back to the page. When the playlist
 * manager reports a playlist removed, it sends a framework.ON_FAVORITE event with the
 * constructor's id, state false and type playlist. It then unregisters through the bridge field.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class PlaylistRemoveCallback extends InAppWebBridge.PlaylistCallbackAdapter {
        private final String playlistId;
        final InAppWebBridge bridge;

        PlaylistRemoveCallback(final InAppWebBridge bridge,
                               final String str) {
            // This qualified super call supplies the enclosing bridge that the inner adapter class
            // requires.
            bridge.super();
            this.bridge = bridge;
            this.playlistId = str;
        }

        @Override
        public final void onPlaylistRemoved(Playlist playlist) {

            JSONObject dzEventValue = new JSONObject();
            try {
                dzEventValue.put("id", playlistId);
                dzEventValue.put("state", false);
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
            // This removes whatever bridge.playlistRemoveCallback holds at this moment, so
            // removeFavoritePlaylist must assign that field before adding the listener.
            bridge.playlistManager.removeListener(bridge.playlistRemoveCallback);
        }

        @Override
        public final void onPlaylistAdded(Playlist playlist) {
        }
    }
