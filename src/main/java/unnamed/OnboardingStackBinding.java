/*
 * Binds the artist stack screen, which has a title, previous and next image buttons and a stack
 * view spread across several root views. The model is observable: setModel registers it as local
 * field 0. Each field change it reports arrives through a() and onChangeModel, which turns the
 * field id into one dirty bit, so executeBindings updates only the matching view property. Both
 * buttons share onItemClick and are told apart by the ids 1 and 2 given to their
 * IndexedClickListeners. The callback is read only at tap time and receives the model's id through
 * onPrevious or onNext.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.R;
import com.deezer.feature.onboarding.animations.OnboardingStackView;

public final class OnboardingStackBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private ArtistsStack.ArtistsHandler callback;
    private long dirtyFlags;
    private StackItem model;
    private final View.OnClickListener nextListener;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView previousButton;
    private final View.OnClickListener previousListener;
    public final OnboardingStackView stackView;
    public final AppCompatTextView title;

    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }

    /**
     * Id 1 comes from previousListener and 2 from nextListener; nothing happens unless both a
     * callback and a model are bound.
     */
    @Override
    public final void onItemClick(int id, View view) {
        switch (id) {
            case 1: {
                ArtistsStack.ArtistsHandler artistsHandler = this.callback;
                StackItem stackItem = this.model;
                if (artistsHandler != null && stackItem != null) {
                    artistsHandler.onPrevious(stackItem.id);
                    return;
                }
                return;
            }
            case 2: {
                ArtistsStack.ArtistsHandler artistsHandler = this.callback;
                StackItem stackItem = this.model;
                if (artistsHandler != null && stackItem != null) {
                    artistsHandler.onNext(stackItem.id);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable previousImage = null;
        StackItem stackItem = this.model;
        boolean previousEnabled = false;
        boolean nextEnabled = false;
        boolean previousSelected = false;
        String titleText = null;
        boolean nextSelected = false;
        Drawable nextImage = null;
        // Bits: 1 whole model, 2 callback, 4 title, 8 previous enabled, 16 previous selected, 32
        // previous image, 64 next enabled, 128 next selected, 256 next image, 512 full
        // invalidation. 0x3FD is every bit except the callback's, which no view reads.
        if ((0x3FD & flags) != 0) {
            // Each mask joins one property's bit with the whole-model bit 1 and the full bit 512.
            // For example, fieldId 28 sets bit 64, only 0x241 matches it, and so only
            // nextButton.setEnabled runs. With a null model every property keeps its default of
            // null or false.
            if ((0x221 & flags) != 0 && stackItem != null) {
                previousImage = stackItem.previousImage;
            }
            if ((0x211 & flags) != 0 && stackItem != null) {
                previousSelected = stackItem.previousSelected;
            }
            if ((0x205 & flags) != 0 && stackItem != null) {
                titleText = stackItem.title;
            }
            if ((0x281 & flags) != 0 && stackItem != null) {
                nextSelected = stackItem.nextSelected;
            }
            if ((0x241 & flags) != 0 && stackItem != null) {
                nextEnabled = stackItem.nextEnabled;
            }
            if ((0x209 & flags) != 0 && stackItem != null) {
                previousEnabled = stackItem.previousEnabled;
            }
            if ((0x301 & flags) != 0 && stackItem != null) {
                nextImage = stackItem.nextImage;
            }
        }
        if ((0x209 & flags) != 0) {
            this.previousButton.setEnabled(previousEnabled);
        }
        // Both listeners are final, so they are attached only on a full invalidation.
        if ((0x200 & flags) != 0) {
            this.previousButton.setOnClickListener(this.previousListener);
            this.nextButton.setOnClickListener(this.nextListener);
        }
        if ((0x211 & flags) != 0) {
            this.previousButton.setSelected(previousSelected);
        }
        if ((0x221 & flags) != 0) {
            this.previousButton.setImageDrawable(previousImage);
        }
        if ((0x241 & flags) != 0) {
            this.nextButton.setEnabled(nextEnabled);
        }
        if ((0x281 & flags) != 0) {
            this.nextButton.setSelected(nextSelected);
        }
        if ((0x301 & flags) != 0) {
            this.nextButton.setImageDrawable(nextImage);
        }
        if ((0x205 & flags) != 0) {
            TextViewBindings.setTextIfChanged(this.title, titleText);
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
            // Only bit 512 is set, and every mask in executeBindings includes it, so the next pass
            // rewrites every view.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the model registered in setModel, and it is the only observed
            // field.
            case 0:
                return onChangeModel(fieldId);
            default:
                return false;
        }
    }

    public final void setCallback(ArtistsStack.ArtistsHandler artistsHandler) {
        this.callback = artistsHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public final void setModel(StackItem stackItem) {
        // The registration follows the model instance, so later field changes on the new model
        // reach onChangeModel.
        updateRegistration(0, stackItem);
        this.model = stackItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * fieldId 0 marks the whole model dirty, and each other listed id marks one view property.
     * Returning true tells the base class a rebind is needed; an unknown id returns false and the
     * change is ignored.
     */
    private boolean onChangeModel(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 3:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 17:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 18:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 19:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 27:
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 28:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 29:
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    public OnboardingStackBinding(DataBindingComponent component, View[] views) {
        // The last argument, 1, is the number of observed local fields, which here is only the
        // model.
        super(component, views[0], 1);
        this.dirtyFlags = -1;
        // Every root view is scanned into one shared four-slot array: title at 0, previous button
        // at 1, next button at 2, stack view at 3.
        Object[] bindings = new Object[4];
        for (View view : views) {
            ViewDataBinding.mapBindings(component, view, bindings, includedLayouts, sViewsWithIds, true);
        }
        this.previousButton = (AppCompatImageView) bindings[1];
        this.previousButton.setTag(null);
        this.nextButton = (AppCompatImageView) bindings[2];
        this.nextButton.setTag(null);
        this.stackView = (OnboardingStackView) bindings[3];
        this.stackView.setTag(null);
        this.title = (AppCompatTextView) bindings[0];
        this.title.setTag(null);
        // Every root view is tagged with this binding (under the data-binding id when USE_TAG_ID
        // is set), so the binding can be found from any of them.
        if (ViewDataBinding.USE_TAG_ID) {
            for (View view : views) {
                view.setTag(R.id.dataBinding, this);
            }
        } else {
            for (View view : views) {
                view.setTag(this);
            }
        }
        this.previousListener = new IndexedClickListener(this, 1);
        this.nextListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }
}
