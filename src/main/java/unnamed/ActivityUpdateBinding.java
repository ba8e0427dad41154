/*
 * Binds the update prompt: a title, a message taken from a state object, an update button and a
 * not-now button whose visibility that state controls. A click handler set through setViewModel
 * and a state set through setStateModel each mark their own dirty bit before a rebind.
 * executeBindings recomputes the message and the visibility whenever the state bit or the
 * full-rebind bit is set. The handler is read only inside onItemClick, when a button is clicked.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

public final class ActivityUpdateBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the icon is located by id, in slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView icon;
    public final TextView message;
    private final OnClickListener mCallback5;
    private final OnClickListener mCallback6;
    /**
     * Dirty bits: 1 handler, 2 state, 4 full rebind. The field holds -1 until the constructor's
     * invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1;
    private BackNavigationState mUpdateViewModel;
    private UpdateHandler mViewModel;
    private final ConstraintLayout mboundView0;
    public final TextView notNowButton;
    public final TextView title;
    public final TextView updateButton;

    static {
        sViewsWithIds.put(R.id.icon, 5);
    }

    private ActivityUpdateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[5];
        this.message = (TextView) bindings[2];
        this.message.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notNowButton = (TextView) bindings[4];
        this.notNowButton.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.updateButton = (TextView) bindings[3];
        this.updateButton.setTag(null);
        setRootTag(root);
        // Index 1 calls onUpdateClick and index 2 calls onNotNowClick. executeBindings gives index
        // 1 to the update button and index 2 to the not-now button.
        this.mCallback5 = new IndexedClickListener(this, 2);
        this.mCallback6 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.mDirtyFlags != 0;
        }
        return pending;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    public final void setViewModel(UpdateHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 matches no branch in executeBindings, since the handler is needed only at click
        // time.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public final void setStateModel(BackNavigationState UpdateViewModel) {
        this.mUpdateViewModel = UpdateViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        int notNowVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BackNavigationState updateViewModel = this.mUpdateViewModel;
        CharSequence messageText = null;
        // Mask 6 covers bit 2 (new state) and bit 4 (full rebind). With a null state the button
        // stays visible and the default text is used. A state with hideNotNowButton true and a
        // null message gives visibility 8 (GONE) plus the default text.
        if ((dirtyFlags & 6) != 0) {
            boolean hideNotNowButton = false;
            String whyNowMessage = null;
            if (updateViewModel != null) {
                whyNowMessage = updateViewModel.message;
                hideNotNowButton = updateViewModel.hideNotNowButton;
            }
            dirtyFlags = hideNotNowButton ? dirtyFlags | 16 : dirtyFlags | 8;
            if (hideNotNowButton) {
                notNowVisibility = 8;
            }
            dirtyFlags = whyNowMessage == null ? dirtyFlags | 64 : dirtyFlags | 32;
            // falls back to the default text when the state carries no message
            messageText = whyNowMessage == null ? Strings.get("update.itstime.text") : whyNowMessage;
        }
        // Click listeners and localized labels depend on neither input, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 4) != 0) {
            this.updateButton.setOnClickListener(this.mCallback6);
            EditTextBindings.setLocalizedText(this.updateButton, "action.update");
            this.notNowButton.setOnClickListener(this.mCallback5);
            EditTextBindings.setLocalizedText(this.notNowButton, "action.not.now");
            EditTextBindings.setLocalizedText(this.title, "update.itstime.title");
        }
        if ((dirtyFlags & 6) != 0) {
            // notNowVisibility stays 0 (VISIBLE) unless the state asks to hide the button, so
            // clearing the state brings the button back on the next rebind.
            this.notNowButton.setVisibility(notNowVisibility);
            TextViewBindings.setTextIfChanged(this.message, messageText);
        }
    }

    public static ActivityUpdateBinding inflate(View view, DataBindingComponent component) {
        // Accepts only a root tagged with the update layout's tag; anything else throws.
        if ("layout/activity_update_0".equals(view.getTag())) {
            return new ActivityUpdateBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean callable = true;
        UpdateHandler viewModel;
        boolean hasViewModel;
        switch (position) {
            case 1:
                viewModel = this.mViewModel;
                hasViewModel = viewModel != null;
                // With no handler set, clicks on either button are dropped.
                if (!hasViewModel) {
                    callable = false;
                }
                if (callable) {
                    viewModel.onUpdateClick();
                    return;
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                hasViewModel = viewModel != null;
                if (!hasViewModel) {
                    callable = false;
                }
                if (callable) {
                    viewModel.onNotNowClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
