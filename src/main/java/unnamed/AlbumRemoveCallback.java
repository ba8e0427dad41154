/*
 * Relays a successful remove-favourite album request back to the page. When the album manager
 * reports an album removed, it sends a framework.ON_FAVORITE event with the constructor's id,
 * state false and type album. It then unregisters the callback stored in the bridge.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

    final class AlbumRemoveCallback extends InAppWebBridge.AlbumCallbackAdapter {

        final String albumId;

        final InAppWebBridge bridge;

        AlbumRemoveCallback(InAppWebBridge inAppWebBridge, String str) {
            // This qualified super call supplies the enclosing bridge that the inner adapter class
            // requires.
            inAppWebBridge.super();
            bridge = inAppWebBridge;
            albumId = str;
        }

        public final void onAlbumRemoved(AlbumModel value) {

            JSONObject dzEventValue = new JSONObject();
            try {
                dzEventValue.put("id", albumId);
                dzEventValue.put("state", false);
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
            // This unregisters via the bridge field, so that field must still point to this
            // callback when removal fires.
            bridge.albumManager.removeListener(bridge.albumRemoveCallback);
        }

        public final void onAlbumAdded(AlbumModel value) {
        }
    }
