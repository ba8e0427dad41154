/*
 * Binds an error brick (icon, title, message and a retry button) to an observable model whose
 * individual properties can change after binding. setViewModel registers the model as observed
 * field 0, so its later property changes arrive in onFieldChange, which turns each property id
 * into its own dirty bit. executeBindings masks those bits to recompute and apply only the
 * affected views, and hides each view with GONE when its value is missing. A click on the retry
 * button passes the model's id to its retry action.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import unnamed.BrickErrorModel.RetryListener;

public final class BrickErrorBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is located by id; all five slots have their tags cleared below.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final OnClickListener mCallback16;
    /**
     * Dirty bits: 1 whole model, 2 property 21, 4 property 38, 8 property 16, 16 property 8, 32
     * property 7, 64 full rebind. The field holds -1 until invalidateAll sets it to 64.
     */
    private long mDirtyFlags = -1;
    private BrickErrorModel mViewModel;
    public final AppCompatImageView mboundView1;
    public final ConstraintLayout mboundView2;
    public final AppCompatTextView mboundView3;
    public final AppCompatTextView mboundView4;
    public final AppCompatTextView retryButton;

    private BrickErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Slot 2 is the view executeBindings fills with the message; slot 3 gets the title.
        this.mboundView4 = (AppCompatTextView) bindings[2];
        this.mboundView4.setTag(null);
        this.retryButton = (AppCompatTextView) bindings[4];
        this.retryButton.setTag(null);
        setRootTag(root);
        // The only click index; onItemClick ignores the index and treats every click as a retry.
        this.mCallback16 = new IndexedClickListener(this, 1);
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
            // Bit 64 alone passes every mask in executeBindings (67, 81, 97, 69, 73 and 64 all
            // include it), so every view is refreshed.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Only changes from observed field 0, the model, mark bits. Property 0 means the whole
        // model changed and sets bit 1. An unlisted property on field 0 falls through to default,
        // returns false and marks nothing. Example: property 38 sets bit 4, which only the message
        // mask 69 contains, so the next pass touches only the message view.
        switch (localFieldId) {
            case 0:
                switch (fieldId) {
                    case 0:
                        synchronized (this) {
                            this.mDirtyFlags |= 1;
                        }
                        return true;
                    case 7:
                        synchronized (this) {
                            this.mDirtyFlags |= 32;
                        }
                        return true;
                    case 8:
                        synchronized (this) {
                            this.mDirtyFlags |= 16;
                        }
                        return true;
                    case 16:
                        synchronized (this) {
                            this.mDirtyFlags |= 8;
                        }
                        return true;
                    case 21:
                        synchronized (this) {
                            this.mDirtyFlags |= 2;
                        }
                        return true;
                    case 38:
                        synchronized (this) {
                            this.mDirtyFlags |= 4;
                        }
                        return true;
                }
            default:
                return false;
        }
    }

    public final void setViewModel(BrickErrorModel ViewModel) {
        // Registers the new model as observed field 0, the source that onFieldChange handles.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BrickErrorModel viewModel = this.mViewModel;
        int iconId = 0;
        int iconVisibility = 0;
        CharSequence retryText = null;
        int retryVisibility = 0;
        int retryIconRes = 0;
        CharSequence messageText = null;
        int messageVisibility = 0;
        CharSequence titleText = null;
        int titleVisibility = 0;
        // 127 is the union of all seven bits, so any pending change enters this block. Each inner
        // mask is 64 plus 1 plus that value's property bit; for example, 67 = 64 + 2 + 1 for the
        // icon id.
        if ((127 & dirtyFlags) != 0) {
            if ((67 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    iconId = viewModel.iconId;
                }
                // An icon id of 0, which is also the value with a null model, hides the icon with
                // GONE (8); any other id gives VISIBLE (0).
                boolean noIcon = iconId == 0;
                dirtyFlags = noIcon ? dirtyFlags | 256 : dirtyFlags | 128;
                iconVisibility = noIcon ? 8 : 0;
            }
            if ((81 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    retryText = viewModel.retryText;
                }
                boolean noRetryText = retryText == null;
                dirtyFlags = noRetryText ? dirtyFlags | 4096 : dirtyFlags | 2048;
                retryVisibility = noRetryText ? 8 : 0;
            }
            // Unlike the other values, this one drives no visibility; a 0 is handled when the
            // drawable is applied.
            if ((97 & dirtyFlags) != 0 && viewModel != null) {
                retryIconRes = viewModel.iconRes;
            }
            if ((69 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    messageText = viewModel.messageText;
                }
                boolean noMessage = messageText == null;
                dirtyFlags = noMessage ? dirtyFlags | 16384 : dirtyFlags | 8192;
                messageVisibility = noMessage ? 8 : 0;
            }
            if ((73 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    titleText = viewModel.titleText;
                }
                boolean noTitle = titleText == null;
                dirtyFlags = noTitle ? dirtyFlags | 1024 : dirtyFlags | 512;
                titleVisibility = noTitle ? 8 : 0;
            }
        }
        // Each view is written only under the same mask its value was computed under, so values
        // skipped above are never applied.
        if ((67 & dirtyFlags) != 0) {
            this.mboundView1.setImageResource(iconId);
            this.mboundView1.setVisibility(iconVisibility);
        }
        if ((73 & dirtyFlags) != 0) {
            TextViewBindings.setTextIfChanged(this.mboundView3, titleText);
            this.mboundView3.setVisibility(titleVisibility);
        }
        if ((69 & dirtyFlags) != 0) {
            TextViewBindings.setTextIfChanged(this.mboundView4, messageText);
            this.mboundView4.setVisibility(messageVisibility);
        }
        if ((64 & dirtyFlags) != 0) {
            // The click listener never changes, so it is set only on a full rebind.
            this.retryButton.setOnClickListener(this.mCallback16);
        }
        if ((81 & dirtyFlags) != 0) {
            TextViewBindings.setTextIfChanged(this.retryButton, retryText);
            this.retryButton.setVisibility(retryVisibility);
        }
        if ((97 & dirtyFlags) != 0) {
            // replaces only the left compound drawable, keeping the other three
            TextView button = this.retryButton;
            Drawable[] compoundDrawables = button.getCompoundDrawables();
            Drawable leftDrawable;
            // An icon id of 0 clears the left drawable instead of loading a resource.
            if (retryIconRes == 0) {
                leftDrawable = null;
            } else {
                leftDrawable = ContextCompat.getDrawable(button.getContext(), retryIconRes);
            }
            // Each drawable is sized to its own intrinsic width and height.
            button.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, compoundDrawables[1], compoundDrawables[2],
                    compoundDrawables[3]);
        }
    }

    public static BrickErrorBinding inflate(View view, DataBindingComponent component) {
        // Accepts only a root tagged with this layout's tag; any other tag throws.
        if ("layout/brick__error_0".equals(view.getTag())) {
            return new BrickErrorBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean callable = true;
        // Nothing happens when the model or its retry action is null; otherwise the retry action
        // receives the model's id.
        BrickErrorModel viewModel = this.mViewModel;
        boolean hasViewModel = viewModel != null;
        if (!hasViewModel) {
            callable = false;
        }
        if (callable) {
            RetryListener retryAction = viewModel.retryAction;
            if (retryAction != null) {
                retryAction.onRetry(viewModel.id);
            }
        }
    }
}
