/*
 * Contract for driving lyric scrolling: a position, a target and a running state, changed through
 * start, seekTo and reset and reported to one listener.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ScrollController {

   void detachListener();

   int getPosition();

   int getTarget();

   boolean isRunning();

   void reset();

   void seekTo(SeekRequest seekRequest);
    
   void setListener(@NonNull ScrollEventListener listener);
   
   void start(LyricsAdapter.ScrollCallback scrollCallback);
   
   void updateLength(LyricsAdapter adapter);
}
