/*
 * Binds the screen that explains ads. It holds a close button, a sponsored label, an icon and text
 * above a pager, and an action button whose text, icon and label visibility all follow the view
 * model's type. setHandler and setViewModel each store their input, mark a dirty bit and request a
 * rebind. executeBindings recomputes the type-dependent values when the view model bit or the
 * full-rebind bit is set. onItemClick reads the handler at click time to dispatch close and action
 * clicks.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.deezer.android.ui.widget.AutoScrollViewPager;
import com.deezer.android.ui.widget.DotsPageIndicator;

public final class ActivityWhyAdsBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views located by id: ad_details_space goes to slot 6, which the constructor casts as the
     * pager, and the page indicator goes to slot 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AutoScrollViewPager adPager;
    public final ImageView adPagerIcon;
    public final TextView adPagerText;
    public final DotsPageIndicator detailsPageIndicator;
    /**
     * Dirty bits: 1 handler, 2 view model, 4 full rebind. The field holds -1 until invalidateAll
     * sets it to 4.
     */
    private long mDirtyFlags = -1;
    private WhyAdsHandler mHandler;
    private final OnClickListener mCallback5;
    private final OnClickListener mCallback6;
    private WhyAdsViewModel mViewModel;
    public final ConstraintLayout mboundView0;
    public final TextView nopeButton;
    public final TextView opinionButton;
    public final TextView sponsoredLabel;

    static {
        sViewsWithIds.put(R.id.ad_details_space, 6);
        sViewsWithIds.put(R.id.ad_details_page_indicator, 7);
    }

    private ActivityWhyAdsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 to 5 have their tags cleared after casting, while 6 and 7 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.adPager = (AutoScrollViewPager) bindings[6];
        this.adPagerIcon = (ImageView) bindings[3];
        this.adPagerIcon.setTag(null);
        this.adPagerText = (TextView) bindings[4];
        this.adPagerText.setTag(null);
        this.detailsPageIndicator = (DotsPageIndicator) bindings[7];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nopeButton = (TextView) bindings[1];
        this.nopeButton.setTag(null);
        this.opinionButton = (TextView) bindings[5];
        this.opinionButton.setTag(null);
        this.sponsoredLabel = (TextView) bindings[2];
        this.sponsoredLabel.setTag(null);
        setRootTag(root);
        // Index 1 dispatches onCloseClick and index 2 onActionClick. The close button gets index 1
        // and the opinion button index 2.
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

    public final void setHandler(WhyAdsHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 drives no view; the handler is read only when a click arrives.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public final void setViewModel(WhyAdsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        CharSequence actionText = null;
        CharSequence pagerText = null;
        int iconRes = 0;
        int labelVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WhyAdsViewModel viewModel = this.mViewModel;
        // Three switches on the same type give the action text, the icon resource and the pager
        // text. Type 0 gives the opinion text, its icon and the have-time title. Type 1 gives the
        // learn-more text, the other icon and the music-experience title. Any other type gives
        // empty texts and icon 0. A null view model leaves both texts null and the icon at 0.
        if ((dirtyFlags & 6) != 0) {
            boolean sponsoredTracks = false;
            if (viewModel != null) {
                switch (viewModel.type) {
                    case 0:
                        actionText = Strings.get("title.giveopinion.uppercase");
                        break;
                    case 1:
                        actionText = Strings.get("action.learnmore.uppercase");
                        break;
                    default:
                        actionText = "";
                        break;
                }
                switch (viewModel.type) {
                    case 0:
                        iconRes = 2130838134;
                        break;
                    case 1:
                        iconRes = 2130838135;
                        break;
                    default:
                        iconRes = 0;
                        break;
                }
                switch (viewModel.type) {
                    case 0:
                        pagerText = Strings.get("sponsoredtracks.title.havetime");
                        break;
                    case 1:
                        pagerText = Strings.get("audioads.title.musicexperience");
                        break;
                    default:
                        pagerText = "";
                        break;
                }
                // Stays false for a null view model, so the label is hidden then too.
                sponsoredTracks = viewModel.type == 0;
            }
            dirtyFlags = sponsoredTracks ? dirtyFlags | 16 : dirtyFlags | 8;
            // the sponsored label is only shown for type 0
            labelVisibility = sponsoredTracks ? 0 : 8;
        }
        // Listeners and the close and label texts never change, so they are set only on a full
        // rebind. The opinion button's text is set below from the type instead.
        if ((dirtyFlags & 4) != 0) {
            this.nopeButton.setOnClickListener(this.mCallback6);
            EditTextBindings.setLocalizedText(this.nopeButton, "action.close");
            this.opinionButton.setOnClickListener(this.mCallback5);
            EditTextBindings.setLocalizedText(this.sponsoredLabel, "sponsoredtracks.title");
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindings.setTextIfChanged(this.opinionButton, actionText);
            TextViewBindings.setTextIfChanged(this.adPagerText, pagerText);
            // Applies whichever id the switch chose, including 0 for an unknown type or a null
            // model.
            this.adPagerIcon.setImageResource(iconRes);
            this.sponsoredLabel.setVisibility(labelVisibility);
        }
    }

    public static ActivityWhyAdsBinding inflate(View view, DataBindingComponent component) {
        // Accepts only a root tagged with this layout's tag; otherwise it throws with the tag it
        // found.
        if ("layout/activity_why_ads_0".equals(view.getTag())) {
            return new ActivityWhyAdsBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean callable = true;
        WhyAdsHandler handler;
        boolean hasHandler;
        switch (position) {
            case 1:
                handler = this.mHandler;
                hasHandler = handler != null;
                // Without a handler, both buttons do nothing when clicked.
                if (!hasHandler) {
                    callable = false;
                }
                if (callable) {
                    handler.onCloseClick();
                    return;
                }
                return;
            case 2:
                handler = this.mHandler;
                hasHandler = handler != null;
                if (!hasHandler) {
                    callable = false;
                }
                if (callable) {
                    handler.onActionClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
