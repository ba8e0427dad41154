/*
 * Binding for the fragment_inapp_purchase_mandatory_email layout that maps a root LinearLayout, a
 * message TextView and an OK TextView, sets their localized texts and sends OK clicks to the bound
 * EmailViewModel. Pending changes are bits in mDirtyFlags, guarded by the object's lock; setters
 * set bits and request a rebind, and executeBindings takes a snapshot and clears them. Only the
 * initial-binding bit 0x2 leads to view work, so setting a view model requests a rebind that
 * writes no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InappPurchaseMandatoryEmailBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView okButton;
    public final TextView messageView;
    private final LinearLayout rootLayout;
    // variables
    private EmailViewModel viewModel;
    private final View.OnClickListener okClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/

    private InappPurchaseMandatoryEmailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 3 slots, used here as 0 the root layout, 1 the message view and 2 the
        // OK button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.okButton = (TextView) bindings[2];
        this.okButton.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Listener id 1 calls back onItemClick, which ignores the id because this binding has a
        // single clickable view.
        this.okClickListener = new IndexedClickListener(this, 1);
        // invalidateAll replaces the flags with 0x2, so the first executeBindings attaches the
        // listener and sets both texts.
        invalidateAll();
    }

    public static InappPurchaseMandatoryEmailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from the expected layout tag, including a null tag, is rejected
        // with a RuntimeException.
        if (!("layout/fragment_inapp_purchase_mandatory_email_0").equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InappPurchaseMandatoryEmailBinding(bindingComponent, view);
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        // localize variables for thread safety
        EmailViewModel viewModel = this.viewModel;
        // With no view model set, the OK click does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            viewModel.onOkClick();
        }
    }

    public final void setViewModel(EmailViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        // Returns false for every field change, so no observed-field notification marks this
        // binding dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // True only on the pass after invalidateAll; the 0x1 view-model bit alone never reaches
        // the views.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.okButton.setOnClickListener(this.okClickListener);
            EditTextBindings.setLocalizedText(this.okButton, "action.ok");
            EditTextBindings.setLocalizedText(this.messageView, "registration.message.emailForPayment");
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * @return true if the binding has changes that are not yet applied to the views
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
}
