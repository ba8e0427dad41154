/*
 * Tracks a lyrics scroll position and a target that lies length past it, where length is the
 * adapter's header count. Both start and seekTo move the position, recompute the target and notify
 * a weakly held listener; start also sets running, and reset puts position and target back to -1.
 * Call updateLength first, because until then length is 0 and target equals position.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

public class DefaultScrollController implements ScrollController {

   private static final String TAG = DefaultScrollController.class.getSimpleName();
   @Nullable
   private WeakReference<ScrollEventListener> callback;
   private boolean running;
   
   private int target = 0;
   private int position = -1;
   private int length;

   /**
    * Seeds position from the state's mode value; target stays 0 until start or seekTo runs.
    */
   public static ScrollController create(ObservableState state) {
      DefaultScrollController controller = new DefaultScrollController();
      controller.position = state.getMode();
      return controller;
   }

   /**
    * Does nothing when no listener is set or when the listener has already been garbage collected.
    */
   private void notifyListener(int state) {
      if(this.callback != null) {
         ScrollEventListener callback = this.callback.get();
         if(callback != null) {
         	callback.onStateChanged(this, state);
         }
      }

   }

   @Override
   public final void detachListener() {
      if(this.callback != null) {
         this.callback.clear();
      }

      this.callback = null;
   }

   @Override
   public final int getPosition() {
      return this.position;
   }

   @Override
   public final int getTarget() {
      return this.target;
   }

   @Override
   public final boolean isRunning() {
      return this.running;
   }

   @Override
   public final void reset() {
      this.position = -1;
      this.target = this.position;
      this.running = false;
   }

   @Override
   public final void seekTo(SeekRequest seekRequest) {
      this.position = seekRequest.position;
      // For example, with length 2 and a requested position of 5, target becomes 7.
      this.target = position + this.length;
      this.notifyListener(2);
   }

   @Override
   public final void setListener(@NonNull ScrollEventListener sel) {
      // The listener is held weakly, so the caller must keep its own reference or events stop
      // arriving.
      this.callback = new WeakReference<>(sel);
   }

   @Override
   public final void start(LyricsAdapter.ScrollCallback scrollCallback) {
      this.running = true;
      this.position = scrollCallback.position;
      this.target = position + this.length;
      this.notifyListener(5);
   }

   @Override
   public final void updateLength(LyricsAdapter adapter) {
      this.length = adapter.getHeaderCount();
   }
}
