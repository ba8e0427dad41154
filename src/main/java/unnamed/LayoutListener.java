/*
 * Initializes a CardPagerController on a global layout and then unregisters itself so that later
 * layouts don't repeat it.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CardPagerController outer;

    public LayoutListener(CardPagerController cardPagerController) {
        outer = cardPagerController;
    }

    public final void onGlobalLayout() {
        CardPagerController.tag();
        Log2.debug();
        CardPagerController.initialize(outer);
        // When the controller has no view yet, the listener stays registered and runs again on the
        // next layout.
        if (outer.getView() != null) {
            outer.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
