/*
 * Applies each combined offset. The swipe indicator goes to the offset plus the header's swipe
 * refresh offset and shows only at offsets of 0 or less, and the offset is then re-emitted on
 * offsetSubject.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

final class OffsetObserver implements Callback2<Integer> {

    final HeroHeaderFragment fragment;

    OffsetObserver(HeroHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Integer offset) {
        int movement = (int) offset;
        int alpha = fragment.header.getSwipeRefreshOffset();
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
        // For example, offset 80 with header offset 30 gives hidden at 110, while offset -10 gives
        // visible at 20.
        boolean visible = offset <= 0;
        int i = movement + alpha;
        Refresher.setOffset(swipeRefreshLayout, visible, i);

        fragment.offsetSubject.emit(offset);
    }
}
