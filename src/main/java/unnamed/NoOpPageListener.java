package unnamed;

import android.support.v4.view.ViewPager;

/**
 * A pager listener for a player view that has no pager yet: it hears nothing.
 */
public final class NoOpPageListener extends ViewPager.SimpleOnPageChangeListener {
}
