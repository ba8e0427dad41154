/*
 * Binds a two-line text layout to an observable SimpleTextViewModel, writing its primary and
 * secondary strings into two TextViews. setViewModel() registers the model in slot 0, so the
 * model's own change events reach a() and onChangeFlag(), which turn property ids into dirty bits.
 * executeBindings() then refreshes only the line whose mask matches. Bit 2 concerns the primary
 * text, bit 4 the secondary, bit 1 a new model and bit 8 a full rebind.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SimpleTextBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final TextView primaryText;
    private final TextView secondaryText;
    private SimpleTextViewModel viewModel;
    /**
     * All bits stay set until the constructor's invalidateAll() replaces them with 8.
     */
    private long dirtyFlags = -1L;

    private SimpleTextBinding(DataBindingComponent component, View view) {
        // One observable slot is reserved, used as slot 0 by setViewModel().
        super(component, view, 1);
        Object[] views = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        primaryText = (TextView) views[1];
        primaryText.setTag(null);
        secondaryText = (TextView) views[2];
        secondaryText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static SimpleTextBinding bind(View view, DataBindingComponent component) {
        if (!"layout/brick__simpletext_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleTextBinding(component, view);
    }

    /**
     * Id 0 means the whole model changed and marks bit 1, which both masks contain. Ids 37 and 16
     * mark only the bits for the primary and the secondary text. Unknown ids return false and set
     * nothing.
     */
    private boolean onChangeFlag(int flag) {
        switch (flag) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            case 16:
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            case 37:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(SimpleTextViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean a(int index, int flag) {
        switch (index) {
            case 0:
                return onChangeFlag(flag);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String bPrimary = null;
        String bSecondary = null;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SimpleTextViewModel viewModel = this.viewModel;
        String primaryText = null;
        String secondaryText = null;
        // Mask 0xf covers every bit, so any pending work enters here. Each field is read only if
        // its own mask matches, and a null model leaves both strings null.
        if ((0xfL & flags) != 0L) {
            if ((flags & 0xb) != 0L) {
                if (viewModel != null) {
                    primaryText = viewModel.primaryText;
                }
            }
            bPrimary = primaryText;
            if ((flags & 0xd) != 0L) {
                if (viewModel != null) {
                    secondaryText = viewModel.secondaryText;
                }
            }
            bSecondary = secondaryText;
        }
        if ((flags & 0xb) != 0L) {
            TextViewBindingAdapter.setText(this.primaryText, bPrimary);
        }
        // Example: the model reports id 16, so flags is 4. Then 4 & 0xd is nonzero but 4 & 0xb is
        // zero, so only the secondary line is rewritten.
        if ((flags & 0xd) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, bSecondary);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit, present in both masks of executeBindings().
            dirtyFlags = 8L;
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
