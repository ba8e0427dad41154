/*
 * Binds a loading layout made of a root frame and a progress bar, with no variables and no data to
 * copy into the views. The constructor captures both views and calls invalidateAll().
 * executeBindings() only clears the dirty bits, so the sole effect of a pass is that
 * hasPendingBindings() turns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class LoadingBrickBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar has no binding expression, so it is kept by resource id at slot 1.
        sViewsWithIds.put(2131755504, 1);
    }

    public final ProgressBar progressBar;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    private LoadingBrickBinding(DataBindingComponent component, View view) {
        // No observable slots are reserved, so a() always returns false.
        super(component, view, 0);
        Object[] views = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        progressBar = (ProgressBar) views[1];
        setRootTag(view);
        invalidateAll();
    }

    public static LoadingBrickBinding bind(View view, DataBindingComponent component) {
        if (!"layout/brick__loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingBrickBinding(component, view);
    }

    @Override
    protected boolean a(int index, int flag) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the single "rebind everything" bit; while it is set, hasPendingBindings() reports pending
            // work.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
}
