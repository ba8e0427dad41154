/*
 * Binds an artist cover tile: a cover image loaded with Glide and a play button whose visibility
 * and state come from the bound item. The setters for callback, transformation and item store
 * their value and set bits 1, 2 and 4, and invalidateAll sets bit 8. executeBindings reloads the
 * cover when the transformation, the item or everything changed, and refreshes the play button
 * only when the item or everything changed. Taps on the play button pass through an
 * IndexedClickListener to onItemClick, which calls the callback's onPlayClick when both a callback
 * and an item are set.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.deezer.android.ui.widget.PlayButton;

public final class OnboardingPickArtistsCoverBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private PickArtistsCover.PickArtistsCallback callback;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private PickArtistsItem item;
    public final AppCompatImageView coverImage;
    public final PlayButton playButton;
    private final ConstraintLayout rootLayout;
    private BitmapTransformation transformation;

    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }

    public static OnboardingPickArtistsCoverBinding bind(View root, DataBindingComponent bindingComponent) {
        if ("layout/onboarding_pick_artists_cover_0".equals(root.getTag())) {
            return new OnboardingPickArtistsCoverBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + ((Object) root.getTag()));
    }

    @Override
    protected final void executeBindings() {
        int playButtonVisible;
        int playButtonState;
        long updatedFlags;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BitmapTransformation bitmapTransformation = this.transformation;
        PickArtistsItem pickArtistsItem = this.item;
        String itemPictureCover = null;
        // Mask 14 (2|4|8) covers every input of the cover load and mask 12 (4|8) covers the
        // play-button inputs. A transformation-only change (flags 2) therefore reloads the image
        // but leaves the play button as it was.
        if ((flags & 14) != 0) {
            if ((flags & 12) != 0) {
                boolean showPlayButton = false;
                // With no item, the play button is hidden and its state is 0.
                if (pickArtistsItem != null) {
                    showPlayButton = pickArtistsItem.showPlayButton;
                    playButtonState = pickArtistsItem.playState;
                } else {
                    playButtonState = 0;
                }
                if ((flags & 12) != 0) {
                    if (showPlayButton) {
                        updatedFlags = flags | 32;
                    } else {
                        updatedFlags = flags | 16;
                    }
                    flags = updatedFlags;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden play button gives up its
                // space.
                playButtonVisible = showPlayButton ? 0 : 8;
            } else {
                playButtonVisible = 0;
                playButtonState = 0;
            }
            if (pickArtistsItem != null) {
                // Without an item the picture stays null, and the cover request below is still
                // built from it.
                itemPictureCover = pickArtistsItem.getCoverPicture();
            }
        } else {
            playButtonVisible = 0;
            playButtonState = 0;
        }
        if ((14 & flags) != 0) {
            ImageView coverImageView = this.coverImage;
            RequestManager manager = Glide.with(coverImageView.getContext());
            // The request combines the item's picture, a fixed file suffix and the bound
            // transformation; the placeholder shows while loading and the error drawable shows if
            // the load fails.
            CoverUrls.Request.Builder urlBuilder = new CoverUrls.Request.Builder(itemPictureCover, 1);
            urlBuilder.suffix = "-000000-80-0-0.jpg";
            manager.load(urlBuilder.build()).placeholder(2130838141).error(2130838150)
                    .transform(new BitmapTransformation[]{bitmapTransformation}).into(coverImageView);
        }
        // The click listener is final, so it is attached only on a full invalidation.
        if ((8 & flags) != 0) {
            this.playButton.setOnClickListener(this.clickListener);
        }
        if ((flags & 12) != 0) {
            this.playButton.setVisibility(playButtonVisible);
            this.playButton.setState(playButtonState);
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
     * The item only guards the call and is not passed to the callback; the position is ignored.
     */
    @Override
    public final void onItemClick(int position, View view) {
        PickArtistsItem pickArtistsItem = this.item;
        PickArtistsCover.PickArtistsCallback pickArtistsCallback = this.callback;
        boolean hasCallback = false;
        if (pickArtistsCallback != null) {
            hasCallback = true;
        }
        if (hasCallback && pickArtistsItem != null) {
            pickArtistsCallback.onPlayClick();
        }
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    public final void setTransformation(BitmapTransformation transformation) {
        this.transformation = transformation;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public final void setItem(PickArtistsItem pickArtistsItem) {
        this.item = pickArtistsItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final void setCallback(PickArtistsCover.PickArtistsCallback pickArtistsCallback) {
        this.callback = pickArtistsCallback;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    private OnboardingPickArtistsCoverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (AppCompatImageView) bindings[1];
        this.coverImage.setTag(null);
        this.playButton = (PlayButton) bindings[2];
        this.playButton.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
