/*
 * Binds the welcome loading state, which has no variables. It only holds the progress bar and root
 * layout and keeps the same dirty-flag bookkeeping as the other bindings.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

public final class FlowWelcomeLoadingBinding extends ViewDataBinding {
    //
    // Included layouts
    //
    private static final IncludedLayouts sIncludes = null;

    //
    // Views with ids
    //
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar sits in slot 1 and is found by id, so unlike the root it gets no
        // setTag(null).
        sViewsWithIds.put(2131755504, 1);
    }
    //
    // Views
    //
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    private FlowWelcomeLoadingBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Two slots: root 0 and progress bar 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.progressBar = (ProgressBar) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FlowWelcomeLoadingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is a String ID.
        if (!"layout/flow_welcome_activity__loading_0".equals(view.getTag())) {
            // Rejects any root whose tag differs from this string, including an untagged root.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlowWelcomeLoadingBinding(bindingComponent, view);
    }

    @Override
    protected final boolean a(final int localFieldId, final int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // With no bound values, a pass only clears the flags, which makes hasPendingBindings
        // return false.
        synchronized (this) {
            // Nothing to bind; just reset the dirty flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, set by the constructor and by any later invalidateAll call.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
