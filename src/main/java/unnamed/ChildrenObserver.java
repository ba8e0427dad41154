/*
 * Rebuilds a CardPagerController's card stack when its adapter's data changes. It initializes the
 * controller first when that has not been done yet. When there are no items it shows the empty
 * view. Otherwise it rebinds or adds up to four card views, starting at the adapter's first
 * visible position.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

final class ChildrenObserver extends DataSetObserver {
    final CardPagerController outer;

    ChildrenObserver(CardPagerController cardPagerController) {
        outer = cardPagerController;
    }

    public final void onChanged() {
        if (CardPagerController.isInitialized(outer)) {
            if (CardPagerController.adapterOf(outer).getCount() != 0) {
                // 8 is View.GONE, which hides the empty view while there are cards.
                CardPagerController.emptyViewOf(outer).setVisibility(8);
                int index = 0;
                // At most four cards are shown, and the loop also stops at the end of the data, so
                // with first visible 5 of 7 items only positions 5 and 6 are bound.
                int count = Math.min(CardPagerController.adapterOf(outer).getCount(), 4);
                int i = CardPagerController.adapterOf(outer).firstVisiblePosition;
                while (index < count && i + index < CardPagerController.adapterOf(outer).getCount()) {
                    float rotate;
                    boolean setFirstCardFlag;
                    // Existing card views are reused by rebinding them, and only slots past the
                    // existing ones get new cards.
                    if (index < CardPagerController.cardViewsOf(outer).size()) {
                        CardPagerController.adapterOf(outer).getView(i + index, (View) CardPagerController.cardViewsOf(outer).get(index), CardPagerController.containerOf(outer));
                    } else {
                        // A new card tilts by its position: 0 stays upright and is flagged as
                        // first, even positions tilt -9 and odd positions tilt 9, so position 3
                        // gets 9.
                        if (i + index == 0) {
                            rotate = 0.0f;
                            setFirstCardFlag = true;
                        } else if ((i + index) % 2 == 0) {
                            rotate = -9.0f;
                            setFirstCardFlag = false;
                        } else {
                            rotate = 9.0f;
                            setFirstCardFlag = false;
                        }
                        CardPagerController.addCard(outer, i + index, rotate, setFirstCardFlag);
                    }
                    index++;
                }
                return;
            }
            CardPagerController.showEmpty(outer);
        } else {
            CardPagerController.initialize(outer);
        }
    }
}
