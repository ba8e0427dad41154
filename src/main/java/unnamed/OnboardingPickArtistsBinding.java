/*
 * Binds the pick-artists layout to an ArtistItem and an ArtistsHandler. The item drives the swipe
 * button's text, enabled flag and visibility and is also handed to the included stack binding. The
 * handler goes to the stack binding and receives swipe-button clicks. Setters and observable
 * callbacks OR bits into dirtyFlags under the lock, and executeBindings takes the bits, rereads
 * only the item properties whose bits are set, updates the views and then runs the stack binding's
 * own pass.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.deezer.android.ui.widget.MaxWidthTextView;

public final class OnboardingPickArtistsBinding extends OnboardingPickArtistsBaseBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 item replaced or wholly changed; 0x8, 0x10 and 0x20 for item field ids 10, 11 and
     * 12; 0x2 slot-1 change; 0x4 handler replaced; 0x40 full rebind. 0x80 or 0x100 is added
     * locally for a hidden or visible button.
     */
    private long dirtyFlags;

    static {
        final String[] bindingIncludeIds = new String[1];
        final int[] bindingIncludeIndexes = new int[1];
        final int[] bindingIncludeLayouts = new int[1];
        bindingIncludeIds[0] = "onboarding_pick_artists_central_block";
        bindingIncludeIndexes[0] = 5;
        bindingIncludeLayouts[0] = R.layout.onboarding_pick_artists_central_block;
        // The central block is included inside the view in slot 4 (contentLayout), and its binding
        // comes back in slot 5 as stackBinding. viewsWithIds is null, so no slot is found by id.
        includes = new IncludedLayouts(6);
        includes.setIncludes(4, bindingIncludeIds, bindingIncludeIndexes, bindingIncludeLayouts);
        viewsWithIds = null;
    }

    public OnboardingPickArtistsBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings runs before the private constructor because its slots are the arguments for
        // the base constructor, which has to be called first.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, OnboardingPickArtistsBinding.includes, OnboardingPickArtistsBinding.viewsWithIds));
    }

    private OnboardingPickArtistsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (OnboardingStackBinding) bindings[5], (MaxWidthTextView) bindings[3], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);

        OnboardingPickArtistsBinding.this.dirtyFlags = -1;

        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        OnboardingPickArtistsBinding.this.swipeButton.setTag(null);
        OnboardingPickArtistsBinding.this.contentLayout.setTag(null);
        OnboardingPickArtistsBinding.this.swipeText.setTag(null);
        OnboardingPickArtistsBinding.this.headerText.setTag(null);

        setRootTag(view);
        clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    /**
     * Field id 10 sets 0x8 (buttonEnabled), 11 sets 0x10 (buttonText), 12 sets 0x20
     * (buttonVisible), and 0 sets 0x1 (all of them). Any other id is ignored.
     */
    private boolean onChangeItemFlags(final int fieldId) {

        switch (fieldId) {
        case 0:
            synchronized(this) {

                OnboardingPickArtistsBinding.this.dirtyFlags |= 0x1L;
            }

            return true;
        case 10:
            synchronized(this) {

                OnboardingPickArtistsBinding.this.dirtyFlags |= 0x8L;
            }

            return true;
        case 11:
            synchronized(this) {

                OnboardingPickArtistsBinding.this.dirtyFlags |= 0x10L;
            }

            return true;
        case 12:
            synchronized(this) {

                OnboardingPickArtistsBinding.this.dirtyFlags |= 0x20L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeHandlerFlags(final int fieldId) {

        switch (fieldId) {
        case 0:
            synchronized(this) {

                OnboardingPickArtistsBinding.this.dirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void onItemClick(final int listenerId, final View view) {
        // listenerId is not checked because only one listener, index 1, exists; a click with no
        // handler set does nothing.
        ArtistsHandler handler = OnboardingPickArtistsBinding.this.artistsHandler;

        boolean handlerSet = handler != null;
        if (handlerSet) {
            handler.onSwipeButtonClick();
        }
    }

    @Override
    public final void setArtistsHandler(final ArtistsHandler artistsHandler) {

        this.artistsHandler = artistsHandler;
        synchronized(this) {

            OnboardingPickArtistsBinding.this.dirtyFlags |= 0x4;
        }

        notifyPropertyChanged(32);

        super.requestRebind();
    }

    @Override
    public final void setArtistItem(final ArtistItem artistItem) {
        // Registered in slot 0 before being stored, so property changes inside the item come back
        // through onChangeItemFlags.
        updateRegistration(0, artistItem);

        this.artistItem = artistItem;
        synchronized(this) {

            OnboardingPickArtistsBinding.this.dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(15);

        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {

        switch (localFieldId) {
        case 0:

            return OnboardingPickArtistsBinding.this.onChangeItemFlags(fieldId);
        case 1:

            return OnboardingPickArtistsBinding.this.onChangeHandlerFlags(fieldId);
        }

        return false;
    }

    @Override
    protected final void executeBindings() {

        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = OnboardingPickArtistsBinding.this.dirtyFlags;
            OnboardingPickArtistsBinding.this.dirtyFlags = 0L;
        }
        boolean buttonVisible = false;
        ArtistsHandler handler = OnboardingPickArtistsBinding.this.artistsHandler;

        boolean buttonEnabled = false;
        int buttonVisibility = 0;

        CharSequence buttonText = null;
        ArtistItem item = OnboardingPickArtistsBinding.this.artistItem;
        // 0x79 covers the item, its three properties and a full rebind; a handler-only change
        // skips every item read.
        if ((0x79L & dirtyFlags) != 0) {
            if ((0x61L & dirtyFlags) != 0) {
                if (item != null) {
                    buttonVisible = item.buttonVisible;
                }

                if ((0x61L & dirtyFlags) != 0) {

                    if (buttonVisible) {

                        dirtyFlags |= 0x100L;
                    }
                    else {

                        dirtyFlags |= 0x80L;
                    }
                }

                // A null item leaves buttonVisible false. Example: setArtistItem(null) sets 0x1,
                // which is in all three masks, so the button becomes INVISIBLE (keeping its
                // space), disabled and textless.
                buttonVisibility = buttonVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((0x51L & dirtyFlags) != 0) {

                if (item != null) {
                    buttonText = item.buttonText;
                }
            }

            if ((0x49L & dirtyFlags) != 0) {

                if (item != null) {
                    buttonEnabled = item.buttonEnabled;
                }
            }
        }

        if ((0x41L & dirtyFlags) != 0) {
            // The stack binding gets a new model only when the item is replaced or on a full
            // rebind, not when a single property changes.
            OnboardingPickArtistsBinding.this.stackBinding.setModel(item);
        }

        if ((0x44L & dirtyFlags) != 0) {
            OnboardingPickArtistsBinding.this.stackBinding.setCallback(handler);
        }

        if ((0x49L & dirtyFlags) != 0) {
            OnboardingPickArtistsBinding.this.swipeButton.setEnabled(buttonEnabled);
        }

        // Full rebind only: the click listener and the localized texts by key.
        if ((0x40L & dirtyFlags) != 0) {
            OnboardingPickArtistsBinding.this.swipeButton.setOnClickListener(clickListener);
            EditTextBindings.setLocalizedText(OnboardingPickArtistsBinding.this.swipeText, "onboarding.text.swipe");
            EditTextBindings.setLocalizedText(OnboardingPickArtistsBinding.this.headerText, "onboarding.header.likeartist");
        }

        if ((0x51L & dirtyFlags) != 0) {
            TextViewBindings.setTextIfChanged(OnboardingPickArtistsBinding.this.swipeButton, buttonText);
        }

        if ((0x61L & dirtyFlags) != 0) {
            OnboardingPickArtistsBinding.this.swipeButton.setVisibility(buttonVisibility);
        }
        // Runs the stack binding's pending work in this same pass.
        executeBindingsOn(OnboardingPickArtistsBinding.this.stackBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            OnboardingPickArtistsBinding.this.dirtyFlags = 0x40;
        }

        // A full rebind also resets the stack binding.
        OnboardingPickArtistsBinding.this.stackBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (OnboardingPickArtistsBinding.this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the stack binding counts as pending here.
        if (OnboardingPickArtistsBinding.this.stackBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
