/*
 * Binding for the fragment_inapp_purchase_result layout that renders a ResultState into two smiley
 * images and subtitle, body, action and cancel texts, and sends action and cancel clicks to an
 * ActionHandler. setState registers the state as observed field 0, so a later change of its kind
 * (field id 24) also marks the binding dirty. Dirty bits live in mDirtyFlags under the object's
 * lock (0x1 state, 0x2 handler, 0x4 kind, 0x8 initial pass). executeBindings takes a snapshot of
 * these bits, clears them and recomputes all views whenever any bit of 0xd is set. The state's
 * kind chooses the text keys: 0 the confirmation texts, 1 retry with a cancel button, 2 an OK
 * action.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ResultState.ActionHandler;

public final class InappPurchaseResultBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray array = new SparseIntArray();
        sViewsWithIds = array;
        array.put(R.id.badgeLayout, 7);
    }

    // views
    public final ConstraintLayout contentLayout;
    public final FrameLayout badgeLayout;
    public final ImageView smileyBadge;
    public final ImageView smileySimple;
    public final TextView actionButton;
    public final TextView subtitleView;
    public final TextView bodyView;
    public final TextView cancelButton;
    // variables
    private ActionHandler actionHandler;
    private ResultState state;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): actionHandler
        flag 2 (0x4L): state.kind
        flag 3 (0x8L): initial binding
    flag mapping end*/

    private InappPurchaseResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills 8 slots: 0 content layout, 1 simple smiley, 2 badge smiley, 3 body, 4
        // subtitle, 5 action, 6 cancel, 7 badge layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.badgeLayout = (FrameLayout) bindings[7];
        this.smileyBadge = (ImageView) bindings[2];
        this.smileyBadge.setTag(null);
        this.smileySimple = (ImageView) bindings[1];
        this.smileySimple.setTag(null);
        this.actionButton = (TextView) bindings[5];
        this.actionButton.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.bodyView = (TextView) bindings[3];
        this.bodyView.setTag(null);
        this.cancelButton = (TextView) bindings[6];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // onItemClick maps listener id 2 to onSecondaryClick (cancel button) and id 1 to
        // onPrimaryClick (action button).
        this.secondaryClickListener = new IndexedClickListener(this, 2);
        this.primaryClickListener = new IndexedClickListener(this, 1);
        // invalidateAll sets 0x8, so the first pass recomputes every view and attaches both click
        // listeners.
        invalidateAll();
    }

    public static InappPurchaseResultBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/fragment_inapp_purchase_result_0").equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InappPurchaseResultBinding(bindingComponent, view);
    }

    /**
     * Handles notifications from the registered state. Field id 0 marks the whole state dirty
     * (0x1) and field 24 marks only the kind (0x4); any other id is ignored and returns false.
     */
    private boolean onChangeState(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            // A kind change alone sets 0x4, which re-runs the smiley visibility and the texts,
            // since those check 0xd.
            case 24:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * With a null handler, either click does nothing, and ids other than 1 and 2 are ignored.
     */
    @Override
    public final void onItemClick(int viewId, View view) {
        // localize variables for thread safety
        switch (viewId) {
            case 1: {
                ActionHandler actionHandler = this.actionHandler;
                boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {
                    actionHandler.onPrimaryClick();
                    return;
                }
                break;
            }
            case 2: {
                ActionHandler actionHandler = this.actionHandler;
                boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {
                    actionHandler.onSecondaryClick();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets 0x2, but executeBindings tests only 0xd and 0x8, so a handler change alone updates no
     * view; both clicks read the field when they happen.
     */
    public final void setActionHandler(ActionHandler variable) {
        this.actionHandler = variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public final void setState(ResultState state) {
        // Registers the new state in observed slot 0, whose change notifications reach a() with
        // localFieldId 0.
        updateRegistration(0, state);
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        // Only local field 0, the state, is observed; every other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeState(fieldId);
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These defaults stay in place when the state part is skipped; they are never written to
        // views then, because the writes test the same 0xd mask.
        int successVisibility = 0;
        CharSequence messageText = null;
        int cancelVisibility = 0;
        CharSequence subtitleText = null;
        ResultState state = this.state;
        CharSequence actionText = null;
        int smileyVisibility = 0;
        CharSequence cancelText;
        long flags;
        // 0xd is state 0x1, kind 0x4 and initial 0x8 combined; the handler bit 0x2 is left out, so
        // e.g. flags 0x2 alone skip all view work.
        if ((dirtyFlags & 0xdL) != 0L) {
            boolean stateHasBadge;
            if (state != null) {
                // hasBadge is read only for non-zero kinds; kind 0 or a null state hides
                // smileySimple.
                switch (state.kind) {
                    case 0:
                        stateHasBadge = false;
                        break;
                    default:
                        stateHasBadge = state.hasBadge;
                        break;
                }
            } else {
                stateHasBadge = false;
            }
            flags = dirtyFlags;
            if ((dirtyFlags & 0xdL) != 0L) {
                if (stateHasBadge) {
                    flags = dirtyFlags | 0x200L;
                } else {
                    flags = dirtyFlags | 0x100L;
                }
            }
            // smileySimple is VISIBLE (0) only for a non-zero kind with hasBadge set, otherwise
            // GONE (8); e.g. kind 2 with hasBadge true gives 0, and kind 0 with hasBadge true
            // gives 8.
            if (stateHasBadge) {
                smileyVisibility = 0;
            } else {
                smileyVisibility = 8;
            }
            // Texts and the success badge are recomputed for a state change, a kind change or the
            // initial pass (0xd).
            if ((flags & 0xdL) != 0L) {
                boolean isSuccess;
                boolean isRecoverable;
                if (state != null) {
                    // The cancel text is set only for kind 1; every other kind gets an empty
                    // string.
                    switch (state.kind) {
                        case 1:
                            cancelText = Strings.get("action.cancel");
                            break;
                        default:
                            cancelText = "";
                            break;
                    }
                    switch (state.kind) {
                        case 0:
                            // Kind 0 passes state.email as the single format argument of the
                            // confirmation message.
                            messageText = Strings.get("inapppurchase.message.confirmation", new String[]{state.email});
                            break;
                        // Kinds 1 and 2 share the transient-error body text and differ only in
                        // subtitle and action text.
                        case 1:
                            messageText = Strings.get("inapppurchase.error.transient");
                            break;
                        case 2:
                            messageText = Strings.get("inapppurchase.error.transient");
                            break;
                        // A kind outside 0 to 2 gets empty strings for all four texts and hides
                        // both the cancel button and smileyBadge.
                        default:
                            messageText = "";
                            break;
                    }
                    switch (state.kind) {
                        case 0:
                            subtitleText = Strings.get("inapppurchase.message.confirmation.subtitle");
                            break;
                        case 1:
                            subtitleText = Strings.get("inapppurchase.error.validation.withretry");
                            break;
                        case 2:
                            subtitleText = Strings.get("inapppurchase.error.validation");
                            break;
                        default:
                            subtitleText = "";
                            break;
                    }
                    // Kind 1 alone shows the cancel button, and kind 0 alone shows smileyBadge.
                    isRecoverable = state.kind == 1;
                    isSuccess = state.kind == 0;
                    switch (state.kind) {
                        case 0:
                            actionText = Strings.get("onboarding.action.getstarted.uppercase");
                            break;
                        case 1:
                            actionText = Strings.get("action.retry.uppercase");
                            break;
                        case 2:
                            actionText = Strings.get("action.ok");
                            break;
                        default:
                            actionText = "";
                            break;
                    }
                } else {
                    // A null state leaves all texts null, so the TextViews are given null, and it
                    // hides the cancel button and smileyBadge.
                    isSuccess = false;
                    isRecoverable = false;
                    cancelText = null;
                }
                long recoverableFlags = flags;
                if ((flags & 0x9L) != 0L) {
                    if (isRecoverable) {
                        recoverableFlags = flags | 0x80L;
                    } else {
                        recoverableFlags = flags | 0x40L;
                    }
                }
                flags = recoverableFlags;
                if ((recoverableFlags & 0x9L) != 0L) {
                    if (isSuccess) {
                        flags = recoverableFlags | 0x20L;
                    } else {
                        flags = recoverableFlags | 0x10L;
                    }
                }
                if (isRecoverable) {
                    cancelVisibility = 0;
                } else {
                    cancelVisibility = 8;
                }
                if (isSuccess) {
                    successVisibility = 0;
                } else {
                    successVisibility = 8;
                }
            } else {
                cancelText = null;
            }
        } else {
            cancelText = null;
            flags = dirtyFlags;
        }
        // Both write blocks test the same 0xd mask as the computation above, so views are written
        // only in passes that computed fresh values.
        if ((flags & 0xdL) != 0L) {
            this.smileyBadge.setVisibility(successVisibility);
            TextViewBindingAdapter.setText(this.actionButton, actionText);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            TextViewBindingAdapter.setText(this.bodyView, messageText);
            TextViewBindingAdapter.setText(this.cancelButton, cancelText);
            this.cancelButton.setVisibility(cancelVisibility);
        }
        if ((flags & 0xdL) != 0L) {
            this.smileySimple.setVisibility(smileyVisibility);
        }
        // Listeners are attached only on the initial pass (0x8), because the same listener objects
        // serve for the binding's whole life.
        if ((flags & 0x8L) != 0L) {
            this.actionButton.setOnClickListener(this.primaryClickListener);
            this.cancelButton.setOnClickListener(this.secondaryClickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
