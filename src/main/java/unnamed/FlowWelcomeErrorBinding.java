/*
 * Binds the welcome error state. On the first pass it makes rootLayout clickable and sets the
 * message text from a localized key, and taps are forwarded to a plain click listener. Only two
 * dirtyFlags bits exist here: 1 from setClickListener and 2 for the full pass set by
 * invalidateAll.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

public final class FlowWelcomeErrorBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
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
        // Only the action label comes from this id table, and it is the one view not passed to
        // setTag(null).
        sViewsWithIds.put(R.id.action_label, 3);
    }
    //
    // Views
    //
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView messageView;
    public final ConstraintLayout container;
    public final AppCompatTextView actionLabel;
    // variables
    private View.OnClickListener clickListener;

    //
    // Callbacks
    //
    private final View.OnClickListener callback;

    private long dirtyFlags = -1L;

    private FlowWelcomeErrorBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Four slots: container 0, rootLayout 1, message 2 and action label 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.messageView = (AppCompatTextView) bindings[2];
        this.messageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.actionLabel = (AppCompatTextView) bindings[3];
        setRootTag(root);
        // listeners
        this.callback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public static FlowWelcomeErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is a String ID.
        if (!"layout/flow_welcome_activity__error_0".equals(view.getTag())) {
            // bind is the only way to build this class, and a root whose tag is not this exact
            // string throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlowWelcomeErrorBinding(bindingComponent, view);
    }

    @Override
    public final void onItemClick(final int callbackId, final View view) {
        // localize variables for thread safety
        final View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        final boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
        // The field is read at tap time, so a listener set after the first pass still receives
        // clicks.
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(view);
        }
    }

    public final void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 1 is not in the 0x2 mask below, so setting the listener touches no view.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    protected final boolean a(final int localFieldId, final int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Take the dirty flags and reset them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // View Bindings
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on the full pass from invalidateAll's value 2. The callback goes on rootLayout
            // (slot 1), not on the container.
            this.rootLayout.setOnClickListener(callback);
            EditTextBindings.setLocalizedText(this.messageView, "action.retry.uppercase");
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them, which drops a pending bit 1; that
            // bit drives no view.
            dirtyFlags = 2;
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
