/*
 * Binds the in-app purchase wait screen: two fixed localized texts and a progress bar whose
 * visibility follows the model's loading field. The model is observed in slot 0, so both setModel
 * and changes reported by the model mark bits in dirtyFlags. Bit 1 means the model was replaced or
 * field 0 changed, bit 2 means field 34 changed, and bit 4 is the full pass. Every bit passes the
 * 0x7 mask used for the progress bar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class InAppPurchaseLoaderBinding extends ViewDataBinding {

    //
    // Included layouts
    //
    private static final IncludedLayouts sIncludes = null;

    //
    // Views with ids
    //
    private static final SparseIntArray sViewsWithIds = null;
    //
    // Views
    //
    public final TextView titleView;
    public final TextView subtitleView;
    public final ProgressBar progressBar;
    /**
     * Private, unlike the other views, so callers cannot reach the root through this binding.
     */
    private final LinearLayout rootLayout;
    // variables
    private PurchaseLoaderModel model;

    private long dirtyFlags = -1L;

    private InAppPurchaseLoaderBinding(final DataBindingComponent bindingComponent, final View root) {
        // One observed slot, holding the model registered in setModel.
        super(bindingComponent, root, 1);
        // Four slots: root 0, subtitle 1, title 2 and progress bar 3. All of them are passed to
        // setTag(null) since there is no id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static InAppPurchaseLoaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is a String ID.
        if (!"layout/fragment_inapp_purchase_loader_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InAppPurchaseLoaderBinding(bindingComponent, view);
    }

    /**
     * Only slot 0 is observed, and reports for any other slot return false.
     */
    @Override
    protected final boolean a(final int localFieldId, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleFieldChange(fieldId);
        }
        return false;
    }

    public final void setModel(PurchaseLoaderModel Model) {
        // Swaps which object slot 0 observes. A null model is accepted and reads as not loading.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    private boolean handleFieldChange(int fieldId) {
        // Other field ids return false and mark no bit.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            case 34:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Take the dirty flags and reset them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field accesses
        final PurchaseLoaderModel model = this.model;
        int modelLoadingProgressbarVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // model != null ? model.loading : false
            final boolean modelLoading;
            // For example, model.loading true gives VISIBLE, while false or a null model gives
            // GONE.
            if (model != null) {
                modelLoading = model.loading;
            } else {
                modelLoading = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelLoading) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (modelLoading) {
                modelLoadingProgressbarVisibility = android.view.View.VISIBLE;
            } else {
                modelLoadingProgressbarVisibility = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Fixed keys, set only on the full pass since they do not depend on the model.
            EditTextBindings.setLocalizedText(this.titleView, "inapppurchase.message.wait.subtitle");
            EditTextBindings.setLocalizedText(this.subtitleView, "inapppurchase.message.wait");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of bits 1, 2 or 4, so a change to field 34 alone also refreshes the
            // bar.
            this.progressBar.setVisibility(modelLoadingProgressbarVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 4, which still satisfies the 0x7 mask.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after setModel or a reported change until the next executeBindings clears
            // the field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
