/*
 * Smooth-scrolls a RecyclerView so the target row ends up centered in the visible box rather than
 * at one edge. Its speed scales with screen density, and its direction comes from the given
 * LinearLayoutManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView.SmoothScroller.Action;
import android.util.DisplayMetrics;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class CenteringSmoothScroller extends LinearSmoothScroller {
   private final LinearLayoutManager layoutManager;

   public CenteringSmoothScroller(Context context, LinearLayoutManager layoutManager) {
      super(context);
      this.layoutManager = layoutManager;
   }

   public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      // The offset is half the spare room. For example, a box of 0..1000 and a view of 100..300
      // give offset (1000 - 200) / 2 = 400, and snapping to start gives dt = 0 - 100 + 400 = 300,
      // which moves the view to 400..600.
      int offset = (boxEnd - boxStart - (viewEnd - viewStart)) / 2;
      int dt;
      switch(snapPreference) {
      case -1:
         dt = boxStart - viewStart + offset;
         break;
      // Any-snap first tries the start-based delta. When that delta is not positive, it switches
      // to the end-based one and returns 0 if that one is not negative.
      case 0:
         dt = boxStart - viewStart + offset;
         int fitted = dt;
         if(dt <= 0) {
            dt = boxEnd - viewEnd - offset;
            fitted = dt;
            if(dt >= 0) {
               return 0;
            }
         }

         dt = fitted;
         break;
      case 1:
         dt = boxEnd - viewEnd - offset;
         break;
      default:
         throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
      }

      return dt;
   }

   protected final float calculateSpeedPerPixel(DisplayMetrics dm) {
      // This is milliseconds per pixel: at densityDpi 160 it is 50 / 160 = 0.3125, so 1000 px
      // takes about 312 ms.
      return 50.0F / dm.densityDpi;
   }

   public final PointF computeScrollVectorForPosition(int targetPosition) {
      return this.layoutManager.computeScrollVectorForPosition(targetPosition);
   }

   @Override
   protected final void updateActionForInterimTarget(Action action) {
      action.setInterpolator(new AccelerateDecelerateInterpolator());
      super.updateActionForInterimTarget(action);
   }
}
