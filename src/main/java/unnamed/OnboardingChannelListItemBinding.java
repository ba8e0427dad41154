/*
 * Binds one selectable channel tile made of a frame container, a checkable image, an icon and a
 * label. setChannel and setSelectionState store their value and set dirty bits 1 and 2.
 * executeBindings then reads the selection state, checks or unchecks the image, and shows it only
 * when the channel is selected. A tap on the container goes through an IndexedClickListener to
 * onItemClick, which hands the image, the channel and the selection state to
 * ChannelBindings.bindSelection. The channel is read only at tap time and not while binding.
 */
package unnamed;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.deezer.android.ui.widget.imageview.CheckableImageView;
import com.deezer.android.ui.widget.imageview.KeepRatioFrameLayout;

public final class OnboardingChannelListItemBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private OnboardingChannel channel;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    public final KeepRatioFrameLayout container;
    public final CheckableImageView checkableImage;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;
    public ChannelBindings helper;
    private SelectionState selectionState;

    static {
        includedLayouts = null;
        // Icon and label carry ids rather than binding tags, so they are mapped through this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.label, 3);
    }

    public static OnboardingChannelListItemBinding bind(View root, DataBindingComponent bindingComponent) {
        if ("layout/onboarding_channel_list_item_0".equals(root.getTag())) {
            return new OnboardingChannelListItemBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + ((Object) root.getTag()));
    }

    @Override
    protected final void executeBindings() {
        boolean on;
        int selectedVisibility;
        long updatedFlags;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is the channel, 2 the selection state and 8 a full invalidation, so mask 10 reruns
        // the selection views when either the state or everything changed.
        SelectionState currentSelectionState = this.selectionState;
        if ((flags & 10) != 0) {
            // A null selection state counts as unselected.
            if (currentSelectionState != null) {
                on = currentSelectionState.selected;
            } else {
                on = false;
            }
            if ((flags & 10) != 0) {
                if (on) {
                    updatedFlags = flags | 32;
                } else {
                    updatedFlags = flags | 16;
                }
                flags = updatedFlags;
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an unselected tile gets 4 and its
            // check image is hidden but keeps its space in the layout.
            selectedVisibility = on ? 0 : 4;
        } else {
            on = false;
            selectedVisibility = 0;
        }
        // The click listener is final, so it is attached only on a full invalidation.
        if ((flags & 8) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((flags & 10) != 0) {
            ChannelBindings.setCheckedState(this.checkableImage, on);
            this.checkableImage.setVisibility(selectedVisibility);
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
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * The position is ignored; the only listener is created with id 1.
     */
    @Override
    public final void onItemClick(int position, View view) {
        ChannelBindings.bindSelection(this.checkableImage, this.channel, this.selectionState);
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    public final void setChannel(OnboardingChannel onboardingChannel) {
        this.channel = onboardingChannel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public final void setSelectionState(SelectionState selectionState) {
        this.selectionState = selectionState;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private OnboardingChannelListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The container (index 0) and the check image (1) come from binding tags, and the icon (2)
        // and label (3) come from the id table, which is why only the first two have their tags
        // cleared.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
        this.icon = (AppCompatImageView) bindings[2];
        this.container = (KeepRatioFrameLayout) bindings[0];
        this.container.setTag(null);
        this.checkableImage = (CheckableImageView) bindings[1];
        this.checkableImage.setTag(null);
        this.label = (AppCompatTextView) bindings[3];
        setRootTag(root);
        // Id 1 comes back as the position argument of onItemClick.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
