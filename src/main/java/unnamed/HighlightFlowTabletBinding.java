/*
 * Binds a tablet highlight layout to a content item and a list position, feeding a TabletFlowView
 * its images, position and background drawable. setViewModel() and setPosition() each set a dirty
 * bit (2 and 1) and request a rebind. executeBindings() takes a snapshot of the bits and pushes
 * only the values whose masks match, with bit 4 forcing a full pass. The view model is not
 * registered as an observable, so changes inside it show up only when setViewModel() is called
 * again.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.deezer.android.ui.recyclerview.widget.TabletFlowView;
import com.deezer.android.ui.widget.PlayButton;
import com.deezer.android.ui.widget.imageview.ForegroundImageView;

import java.util.List;

public final class HighlightFlowTabletBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Five views without binding expressions, stored by resource id at slots 3 to 7 of the views
     * array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131755521, 3);
        sViewsWithIds.put(2131755728, 4);
        sViewsWithIds.put(2131755730, 5);
        sViewsWithIds.put(2131755733, 6);
        sViewsWithIds.put(2131755735, 7);
    }

    public final AppCompatTextView titleText;
    public final AppCompatImageView badgeView;
    public final ForegroundImageView coverView;
    public final AppCompatImageView iconView;
    public final TabletFlowView flowView;
    public final PlayButton playButton;
    public final AppCompatImageView overlayView;
    public final AppCompatTextView subtitleText;
    private ContentItem viewModel;
    private int position;
    /**
     * All bits stay set until the constructor's invalidateAll() replaces them with 4.
     */
    private long dirtyFlags = -1L;

    private HighlightFlowTabletBinding(DataBindingComponent component, View view) {
        // The 0 reserves no observable slots, which is why a() has nothing to route and always
        // returns false.
        super(component, view, 0);
        Object[] views = mapBindings(component, view, 8, sIncludes, sViewsWithIds);
        iconView = (AppCompatImageView) views[3];
        overlayView = (AppCompatImageView) views[7];
        coverView = (ForegroundImageView) views[4];
        flowView = (TabletFlowView) views[0];
        flowView.setTag(null);
        titleText = (AppCompatTextView) views[2];
        titleText.setTag(null);
        badgeView = (AppCompatImageView) views[6];
        playButton = (PlayButton) views[5];
        subtitleText = (AppCompatTextView) views[1];
        subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static HighlightFlowTabletBinding bind(View view, DataBindingComponent component) {
        // A view without this layout's tag string, including an untagged one, makes bind() throw.
        if (!"layout/dynamic_page_hightlight_flow_tablet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HighlightFlowTabletBinding(component, view);
    }

    public void setViewModel(ContentItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean a(int index, int flag) {
        return false;
    }

    /**
     * Bit 1 marks the position; executeBindings() reads the field whenever mask 5 matches.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int position = this.position;
        CharSequence startButtonTitle = null;
        ContentItem viewModel = this.viewModel;
        List pictureInfo = null;
        // Mask 6 is bit 2 (view model) or bit 4. A null view model leaves the image list and title
        // null, and those nulls are still pushed into the views below.
        if ((flags & 0x6L) != 0L) {
            if (viewModel != null) {
                pictureInfo = viewModel.getImages();
                startButtonTitle = viewModel.getTitle();
            }
        }
        // Work that depends on no variable runs only on a full rebind. Context.getDrawable()
        // exists only from Lollipop on, so older releases fall back to the Resources call.
        if ((flags & 0x4L) != 0L) {
            TabletFlowView.bindDrawable(this.flowView, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    this.flowView.getContext().getDrawable(2130838238) :
                    this.flowView.getResources().getDrawable(2130838238));
            EditTextBindings.setLocalizedText(this.titleText, "action.start");
        }
        // Example: setPosition(3) alone leaves flags at 1. Then 1 & 5 is nonzero and 1 & 6 is
        // zero, so only bindPosition() runs, with 3.
        if ((flags & 0x5L) != 0L) {
            TabletFlowView.bindPosition(this.flowView, position);
        }
        if ((flags & 0x6L) != 0L) {
            TabletFlowView.bindImages(this.flowView, pictureInfo);
            // The view model's title goes to subtitleText, while titleText keeps the fixed
            // localized label set on the full pass.
            TextViewBindingAdapter.setText(this.subtitleText, startButtonTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit, present in every mask of executeBindings().
            dirtyFlags = 0x4L;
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
