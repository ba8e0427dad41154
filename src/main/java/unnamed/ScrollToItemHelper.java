/*
 * Scrolls a RecyclerView so that the item for pendingKey sits at the top, looking its position up
 * through the PositionProvider. scrollToPending returns at once unless pendingKey is non-empty and
 * both views are set. If the provider is not ready, it hooks layoutListener, which calls
 * scrollToPending again after each layout change until the scroll is done.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

public final class ScrollToItemHelper {

  @Nullable public RecyclerView recyclerView;
  @Nullable public LinearLayoutManager layoutManager;

  public PositionProvider provider;

  @Nullable public String pendingKey;

  public View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right,
        final int bottom, final int oldLeft, final int oldTop, final int oldRight,
        final int oldBottom) {
      scrollToPending();
    }
  };

  public ScrollToItemHelper(PositionProvider provider) {
    this.provider = provider;
  }

  public final void scrollToPending() {
    if (TextUtils.isEmpty(pendingKey) || layoutManager == null || recyclerView == null) return;
    // This lookup runs even when the provider is not ready, but its result is used only when
    // isReady returns true.
    final int position = provider.findPosition(pendingKey);
    // Until the provider is ready, retry on the next layout pass.
    if (provider.isReady()) {
      // An offset of 0 aligns the item's top edge with the top of the list.
      layoutManager.scrollToPositionWithOffset(position, 0);
      recyclerView.removeOnLayoutChangeListener(layoutListener);
      // Clearing the key makes later layout callbacks return at once.
      pendingKey = null;
    } else {
      recyclerView.addOnLayoutChangeListener(layoutListener);
    }
  }

  public interface PositionProvider {

    int findPosition(@NonNull String itemKey);

    boolean isReady();
  }
}
