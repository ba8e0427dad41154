/*
 * Binds a fixed index to a click listener so that one ClickHandler can serve many views and tell
 * which one was clicked; for example, index 2 arrives as onItemClick(2, view).
 */
package unnamed;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final ClickHandler listener;
    final int index;

    public IndexedClickListener(ClickHandler clickHandler, int i) {
        this.listener = clickHandler;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.index, view);
    }

    public interface ClickHandler {
        void onItemClick(int i, View view);
    }
}
