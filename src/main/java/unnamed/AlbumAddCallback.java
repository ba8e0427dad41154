/*
 * Relays a successful add-favourite album request back to the page. When the album manager reports
 * an album added, it sends a framework.ON_FAVORITE event with state true and type album. That
 * event carries the id given at construction, not the reported album's id. It then unregisters
 * itself.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class AlbumAddCallback extends InAppWebBridge.AlbumCallbackAdapter {
        final String albumId;

        final InAppWebBridge bridge;

        AlbumAddCallback(InAppWebBridge inAppWebBridge, String str) {
            // AlbumCallbackAdapter is an inner class of InAppWebBridge, so its constructor needs
            // the bridge as enclosing instance.
            inAppWebBridge.super();
            bridge = inAppWebBridge;
            albumId = str;
        }

        public final void onAlbumAdded(AlbumModel value) {
            JSONObject dzEventValue = new JSONObject();
            try {
                dzEventValue.put("id", albumId);
                dzEventValue.put("state", true);
                dzEventValue.put("type", "album");
            } catch (JSONException e) {
            }

            JSONObject dzEvent = new JSONObject();
            try {
                dzEvent.put("evt", "framework.ON_FAVORITE");
                dzEvent.put("val", dzEventValue);
                bridge.triggerJs(new Object[]{dzEvent});
            } catch (JSONException e) {
            }

            // This removes whatever bridge.albumAddCallback holds when the event arrives, not this
            // object directly.
            bridge.albumManager.removeListener(bridge.albumAddCallback);
        }

        public final void onAlbumRemoved(AlbumModel value) {

        }
    }
