package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The part of a list page shown in place of the list when it has nothing to show; the page decides
 * when it shows and what a tap on it does.
 */
public class EmptyStateLayout extends FrameLayout implements EmptyStateView {
    public EmptyStateLayout(Context context) {
        super(context);
    }

    public EmptyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * It covers the list from the top, so the refresh indicator starts at the top.
     */
    @Override
    public int getSwipeRefreshOffset() {
        return 0;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }
}
