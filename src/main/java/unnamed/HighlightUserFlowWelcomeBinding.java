/*
 * Binds a welcome highlight layout to a content item and forwards taps on the whole root to a
 * listener. setViewModel() and setListener() set dirty bits 2 and 1 and request a rebind.
 * executeBindings() pushes the item's images into a DiaporamaImageView and its title into
 * titleText. On a full rebind (bit 4) it also sets the localized start label and attaches the
 * click listener. Clicks arrive in onItemClick() through an IndexedClickListener, which reads the
 * current listener and item at tap time.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import com.deezer.android.ui.widget.imageview.DiaporamaImageView;

import java.util.List;

public final class HighlightUserFlowWelcomeBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Two views without binding expressions, found by resource id at slots 4 and 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131755733, 4);
        sViewsWithIds.put(2131755735, 5);
    }

    public final DiaporamaImageView coverImage;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView arrowImage;
    public final AppCompatTextView startButtonText;
    public final AppCompatTextView titleText;
    private final ConstraintLayout rootLayout;
    private final OnClickListener clickListener;
    private ContentItemActions.ItemListener listener;
    private ContentItem viewModel;
    /**
     * All bits stay set until the constructor narrows them to 4.
     */
    private long dirtyFlags = -1L;

    private HighlightUserFlowWelcomeBinding(DataBindingComponent component, View view) {
        // No observable slots are reserved, so a() always returns false and the item's own changes
        // are not watched.
        super(component, view, 0);
        Object[] views = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        coverImage = (DiaporamaImageView) views[1];
        coverImage.setTag(null);
        iconImage = (AppCompatImageView) views[5];
        startButtonText = (AppCompatTextView) views[3];
        startButtonText.setTag(null);
        arrowImage = (AppCompatImageView) views[4];
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        titleText = (AppCompatTextView) views[2];
        titleText.setTag(null);
        setRootTag(view);
        // Index 1 is the only index used here, and onItemClick() ignores it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public static HighlightUserFlowWelcomeBinding bind(View view, DataBindingComponent component) {
        if (!"layout/dynamic_page_highlight_user_flow_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HighlightUserFlowWelcomeBinding(component, view);
    }

    @Override
    public void onItemClick(int index, View view) {
        // Both fields are read at click time, so the item passed is whichever was set last and may
        // be null. With no listener the tap does nothing.
        ContentItemActions.ItemListener listener = this.listener;
        ContentItem item = viewModel;
        boolean flags = listener != null;
        if (flags) {
            listener.onClick(item);
        }
    }

    public void setListener(ContentItemActions.ItemListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 1 for the listener is not tested in executeBindings(), because the click reads the listener
            // directly.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setViewModel(ContentItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean a(int index, int flag) {
        return false;
    }

    @Override
    protected void executeBindings() {
        CharSequence startButtonTitle = null;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContentItem viewModel = this.viewModel;
        List pictureInfo = null;
        // Mask 6 is bit 2 (view model) or bit 4. Example: setViewModel(item) alone gives flags 2,
        // so the images and title are rebound while the label and click listener, behind mask 4,
        // are left as they are.
        if ((flags & 6L) != 0L) {
            if (viewModel != null) {
                pictureInfo = viewModel.getImages();
                startButtonTitle = viewModel.getTitle();
            }
        }
        // With a null item, both the image list and the title are passed on as null.
        if ((flags & 6L) != 0L) {
            DiaporamaImageView.setImages(this.coverImage, pictureInfo);
            TextViewBindingAdapter.setText(this.titleText, startButtonTitle);
        }
        if ((flags & 4L) != 0L) {
            EditTextBindings.setLocalizedText(this.startButtonText, "action.start");
            // Because this is attached here, the root becomes clickable only after the first pass,
            // and it is attached again only after invalidateAll().
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
}
