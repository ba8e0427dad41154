package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.deezer.android.ui.recyclerview.widget.TouchAwareRecyclerView;

/**
 * Hands control back to the user after a large manual scroll.
 */
final class ScrollPresenter$7 extends OnScrollListener {

   final ScrollPresenter presenter;

      ScrollPresenter$7(ScrollPresenter presenter) {
         this.presenter = presenter;
      }

      @Override
      public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
         // Skipped entirely while the scroll state is in mode 1, or proceeds when no state exists.
         if(ScrollPresenter.getScrollState(this.presenter) == null || ScrollPresenter.getScrollState(this.presenter).mode != 1) {
            // Only touch-driven scrolls of more than 50 pixels vertically count; the cast requires
            // a TouchAwareRecyclerView.
            if(((TouchAwareRecyclerView)recyclerView).touched && Math.abs(dy) > 50) {
               // Disabling the pending seek stops it from pulling the list back to the current
               // line.
               ScrollPresenter.getSeekRequest(this.presenter).enabled = false;
               ScrollPresenter.getEnabledState(this.presenter).setEnabled(true);
            }

            super.onScrolled(recyclerView, dx, dy);
         }
      }
   }
