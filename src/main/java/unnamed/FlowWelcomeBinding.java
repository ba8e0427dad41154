/*
 * Binds the welcome screen. A slideshow image view shows the bound list of items, and taps on the
 * icon are forwarded to a plain click listener. Callers obtain the binding through bind, which
 * checks the root tag, then call setItems and setClickListener. Each setter ORs a dirtyFlags bit
 * (1 for items, 2 for the listener) and asks for a rebind, while 4 marks the full first pass.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.deezer.android.ui.widget.imageview.DiaporamaImageView;

import java.util.List;

public final class FlowWelcomeBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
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
        // The overlay image (slot 3) and overlay frame (slot 4) are reached by id and are the two
        // views not passed to setTag(null).
        sViewsWithIds.put(2131755733, 3);
        sViewsWithIds.put(R.id.view_overlay_frame, 4);
    }
    //
    // Views
    //
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconView;
    public final DiaporamaImageView diaporamaView;
    public final FrameLayout frameView;
    public final AppCompatImageView overlayView;
    // variables
    private List<Object> items;
    private View.OnClickListener clickListener;

    //
    // Callbacks
    //
    private final View.OnClickListener callback;

    private long dirtyFlags = -1L;

    private FlowWelcomeBinding(final DataBindingComponent bindingComponent, final View root) {
        // Zero observed slots: nothing is registered, and a always returns false.
        super(bindingComponent, root, 0);
        // Five slots: root 0, slideshow 1, icon 2, overlay image 3 and overlay frame 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (AppCompatImageView) bindings[2];
        this.iconView.setTag(null);
        this.diaporamaView = (DiaporamaImageView) bindings[1];
        this.diaporamaView.setTag(null);
        this.frameView = (FrameLayout) bindings[4];
        this.overlayView = (AppCompatImageView) bindings[3];
        setRootTag(root);
        // listeners
        this.callback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public static FlowWelcomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is a String ID.
        if (!"layout/flow_welcome_activity_0".equals(view.getTag())) {
            // Any other tag, including null, throws, and the actual tag appears in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlowWelcomeBinding(bindingComponent, view);
    }

    @Override
    public final void onItemClick(final int callbackId, final View view) {
        // localize variables for thread safety
        final View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        final boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
        // Only one callback exists, with id 1, so the id is not checked. A null listener makes
        // taps do nothing, and the tapped view is passed through unchanged.
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(view);
        }
    }

    public final void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // executeBindings never tests bit 2, so this only marks the binding as pending.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    public final void setItems(List<Object> items) {
        this.items = items;
        synchronized (this) {
            // The list is stored as given and handed to DiaporamaImageView.setImages on the next
            // pass, with null passed through as is.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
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
        // field accesses
        final List<Object> items = this.items;

        // View Bindings
        if ((dirtyFlags & 0x4L) != 0) {
            // Wired once on the full pass, since the callback object never changes.
            this.iconView.setOnClickListener(callback);
        }
        // Mask 0x5 covers new items (1) or the full pass (4); for example, flags 2 alone updates
        // nothing.
        if ((dirtyFlags & 0x5L) != 0) {
            DiaporamaImageView.setImages(this.diaporamaView, items);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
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
