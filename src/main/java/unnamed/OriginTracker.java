/*
 * Reports a track's origin by sending the app tracker an event built from the origin id and the
 * track info's id. The event is tagged offline "1" or "0" according to the current offline state.
 * Returns false and sends nothing when the origin id is null or empty.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class OriginTracker {

   private static final String TAG = OriginTracker.class.getSimpleName();

   public static boolean logOfflineOrigin(@NonNull Context context, @NonNull TrackInfo trackInfo, @NonNull Track2 track) {
      String originId = track.getOriginId();
      boolean result;
      if(TextUtils.isEmpty(originId)) {
         new StringBuilder("Track with empty origin id ?! ").append(track);
         Log2.logWarning();
         result = false;
      } else {
         EventBuilder event = new EventBuilder(originId, trackInfo.trackId);
         if(AppComponents.getOfflineState(context).isOffline()) {
            event.addParam("offline", "1");
         } else {
            event.addParam("offline", "0");
         }

        AppComponents.getComponents(context).getTracker().send(event.build());
         result = true;
      }

      return result;
   }
}
