/*
 * Binds a linear layout holding two text views and fills both with fixed localized strings through
 * EditTextBindings.setLocalizedText. Instances come only from bind, which checks the root's tag
 * before calling the private constructor. The constructor maps the three tagged views, clears
 * their tags and calls invalidateAll, so the first executeBindings pass writes the text. No
 * variable is bound, so flag 1 is the only dirty bit and the text is rewritten only after an
 * invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class OnboardingChannelItemHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;

    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }

    /**
     * Accepts only a root tagged for this layout; any other tag, including null, ends in a
     * RuntimeException that names the tag found.
     */
    public static OnboardingChannelItemHeaderBinding bind(View root, DataBindingComponent bindingComponent) {
        if ("layout/onboarding_channel_item_header_0".equals(root.getTag())) {
            return new OnboardingChannelItemHeaderBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + ((Object) root.getTag()));
    }

    @Override
    protected final void executeBindings() {
        long flags;
        // The flags are read and cleared under the lock, so an invalidation that races with this
        // pass sets its bit for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Flag 1 is set only by invalidateAll, so the two strings are pushed on the first pass and
        // after each full invalidation.
        if ((flags & 1) != 0) {
            EditTextBindings.setLocalizedText(this.title, "onboarding.text.chooseone");
            EditTextBindings.setLocalizedText(this.subtitle, "onboarding.header.kindofmusic");
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false for every change because no observable field is registered (the constructor
     * passes 0 to super).
     */
    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    private OnboardingChannelItemHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The root is at index 0, the subtitle at 1 and the title at 2 in the array mapBindings
        // fills for the three tagged views; each tag is cleared once the view is captured.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[1];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
