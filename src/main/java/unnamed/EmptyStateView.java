package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * The header of a hero page, which the user can hide and show again.
 */
public interface EmptyStateView {
    /**
     * The view that the user taps, or null for a header without one.
     */
    @Nullable
    View getView();

    /**
     * How far below the header's top the pull-to-refresh indicator starts, in pixels.
     */
    int getSwipeRefreshOffset();

    void show();

    void hide();

    /**
     * The header of a page whose layout has none: there is nothing to show or hide, and the
     * refresh indicator starts at the top.
     */
    final class DefaultEmptyStateView implements EmptyStateView {
        @Nullable
        @Override
        public View getView() {
            return null;
        }

        @Override
        public int getSwipeRefreshOffset() {
            return 0;
        }

        @Override
        public void show() {
        }

        @Override
        public void hide() {
        }
    }
}
