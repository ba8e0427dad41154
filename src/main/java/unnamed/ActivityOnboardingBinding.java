/*
 * Binds the onboarding screen's root view to its toolbar, progress view, container, back control
 * and skip control, and forwards back and skip clicks to listener fields set from outside. The
 * constructor maps the views, wraps two click indices and calls invalidateAll. Each setter stores
 * a listener, marks a dirty bit and requests a rebind. executeBindings reads and clears the bits
 * under the object lock. Listeners are read only when a click arrives, so the views' own click
 * listeners are set once, on the full rebind, and never swapped.
 */
package unnamed;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.deezer.android.ui.widget.OnboardingProgressView;

public final class ActivityOnboardingBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views located by id: toolbar 3, progress 4, container 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout container;
    private final OnClickListener mCallback5;
    private final OnClickListener mCallback6;
    private OnClickListener mCloseListenerAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 1 close listener, 2 skip listener, 4 full rebind. Starting at -1 makes every bit
     * read as set until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1;
    private OnClickListener mSkipListenerAndroidViewViewOnClickListener;
    private final LinearLayout mboundView0;
    public final AppCompatImageView onboardingBack;
    public final OnboardingProgressView onboardingProgress;
    public final AppCompatTextView onboardingSkip;
    public final Toolbar onboardingToolbar;

    static {
        sViewsWithIds.put(R.id.onboarding_toolbar, 3);
        sViewsWithIds.put(R.id.onboarding_progress, 4);
        sViewsWithIds.put(R.id.container, 5);
    }

    private ActivityOnboardingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills six slots. Slots 3 to 5 come from sViewsWithIds, and the others have their tags
        // cleared once cast.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingBack = (AppCompatImageView) bindings[1];
        this.onboardingBack.setTag(null);
        this.onboardingProgress = (OnboardingProgressView) bindings[4];
        this.onboardingSkip = (AppCompatTextView) bindings[2];
        this.onboardingSkip.setTag(null);
        this.onboardingToolbar = (Toolbar) bindings[3];
        setRootTag(root);
        // In onItemClick, index 2 reaches the skip listener and index 1 the close listener.
        // executeBindings gives index 1 to the back view and index 2 to the skip text.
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
        // Overwrites any pending bits with 4, the only bit executeBindings checks, instead of
        // adding to them.
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    public final void setCloseListener(OnClickListener CloseListener) {
        this.mCloseListenerAndroidViewViewOnClickListener = CloseListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 has no branch in executeBindings. The new listener takes effect on the next click
        // because onItemClick reads the field at that moment.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public final void setSkipListener(OnClickListener SkipListener) {
        this.mSkipListenerAndroidViewViewOnClickListener = SkipListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the bits in one locked step, so a setter running meanwhile leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 4) != 0) {
            this.onboardingBack.setOnClickListener(this.mCallback6);
            this.onboardingSkip.setOnClickListener(this.mCallback5);
            EditTextBindings.setLocalizedText(this.onboardingSkip, "title.skip");
        }
    }

    public static ActivityOnboardingBinding inflate(View view, DataBindingComponent component) {
        // Binds an already inflated view. Only a root carrying this layout's tag is accepted, and
        // any other tag, including null, throws.
        if ("layout/activity_onboarding_0".equals(view.getTag())) {
            return new ActivityOnboardingBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean callable = true;
        OnClickListener listener;
        boolean hasListener;
        switch (position) {
            case 1:
                listener = this.mCloseListenerAndroidViewViewOnClickListener;
                hasListener = listener != null;
                // A null close listener turns the click into a no-op rather than an error.
                if (!hasListener) {
                    callable = false;
                }
                if (callable) {
                    listener.onClick(view);
                    return;
                }
                return;
            case 2:
                listener = this.mSkipListenerAndroidViewViewOnClickListener;
                hasListener = listener != null;
                if (!hasListener) {
                    callable = false;
                }
                if (callable) {
                    listener.onClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
