/*
 * Binds the large pick-artists layout to an ArtistItem and an ArtistsHandler. The item sets the
 * swipe button's text, enabled flag and visibility and the swipe text's opposite visibility, and
 * it is also passed to the included stack binding. The handler goes to the stack binding and
 * receives swipe-button clicks. Changes only OR bits into dirtyFlags under the lock, and
 * executeBindings consumes them, refreshes the affected views and then runs the stack binding's
 * pass.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.deezer.android.ui.widget.MaxWidthTextView;

public final class OnboardingPickArtistsLargeBinding extends OnboardingPickArtistsBaseBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 item replaced or wholly changed; 0x10, 0x20 and 0x8 for item field ids 10, 11 and
     * 12; 0x2 slot-1 change; 0x4 handler replaced; 0x40 full rebind. 0x80 with 0x200, or 0x100
     * with 0x400, are added locally for a hidden or visible button.
     */
    private long dirtyFlags;

    static {
        final String[] bindingIncludeIds = new String[1];
        final int[] bindingIncludeIndexes = new int[1];
        final int[] bindingIncludeLayouts = new int[1];
        bindingIncludeIds[0] = "onboarding_pick_artists_central_block";
        bindingIncludeIndexes[0] = 5;
        bindingIncludeLayouts[0] = R.layout.onboarding_pick_artists_central_block;
        // The central block sits inside the view in slot 4 and its binding comes back in slot 5 as
        // stackBinding; no slot is found by id.
        includes = new IncludedLayouts(6);
        includes.setIncludes(4, bindingIncludeIds, bindingIncludeIndexes, bindingIncludeLayouts);
        viewsWithIds = null;
    }

    public OnboardingPickArtistsLargeBinding(final DataBindingComponent bindingComponent, final View view) {
        // Slots are mapped first because they become the arguments to the base constructor, which
        // has to be called first.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, OnboardingPickArtistsLargeBinding.includes, OnboardingPickArtistsLargeBinding.viewsWithIds));
    }

    private OnboardingPickArtistsLargeBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (OnboardingStackBinding) bindings[5], (MaxWidthTextView) bindings[3], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);

        OnboardingPickArtistsLargeBinding.this.dirtyFlags = -1;

        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        OnboardingPickArtistsLargeBinding.this.swipeButton.setTag(null);
        OnboardingPickArtistsLargeBinding.this.contentLayout.setTag(null);
        OnboardingPickArtistsLargeBinding.this.swipeText.setTag(null);
        OnboardingPickArtistsLargeBinding.this.headerText.setTag(null);

        setRootTag(view);
        clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    /**
     * Field id 10 sets 0x10 (buttonEnabled), 11 sets 0x20 (buttonText), and 12 sets 0x8
     * (buttonVisible). These differ from OnboardingPickArtistsBinding, so the masks below must be
     * read with this table.
     */
    private boolean onChangeItemFlags(final int fieldId) {

        switch (fieldId) {
        case 0:
            synchronized(this) {

                OnboardingPickArtistsLargeBinding.this.dirtyFlags |= 0x1L;
            }

            return true;
        case 10:
            synchronized(this) {

                OnboardingPickArtistsLargeBinding.this.dirtyFlags |= 0x10L;
            }

            return true;
        case 11:
            synchronized(this) {

                OnboardingPickArtistsLargeBinding.this.dirtyFlags |= 0x20L;
            }

            return true;
        case 12:
            synchronized(this) {

                OnboardingPickArtistsLargeBinding.this.dirtyFlags |= 0x8L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeHandlerFlags(final int fieldId) {

        switch (fieldId) {
        case 0:
            synchronized(this) {

                OnboardingPickArtistsLargeBinding.this.dirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void onItemClick(final int listenerId, final View view) {
        // Any listener index reaches onSwipeButtonClick; with no handler set the click does
        // nothing.
        ArtistsHandler handler = OnboardingPickArtistsLargeBinding.this.artistsHandler;

        boolean handlerSet = handler != null;
        if (handlerSet) {
            handler.onSwipeButtonClick();
        }
    }

    @Override
    public final void setArtistsHandler(final ArtistsHandler artistsHandler) {

        this.artistsHandler = artistsHandler;
        synchronized(this) {

            OnboardingPickArtistsLargeBinding.this.dirtyFlags |= 0x4;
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

            OnboardingPickArtistsLargeBinding.this.dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(15);

        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {

        switch (localFieldId) {
        case 0:

            return OnboardingPickArtistsLargeBinding.this.onChangeItemFlags(fieldId);
        case 1:

            return OnboardingPickArtistsLargeBinding.this.onChangeHandlerFlags(fieldId);
        }

        return false;
    }

    @Override
    protected final void executeBindings() {

        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = OnboardingPickArtistsLargeBinding.this.dirtyFlags;
            OnboardingPickArtistsLargeBinding.this.dirtyFlags = 0L;
        }
        boolean buttonVisible = false;
        ArtistsHandler handler = OnboardingPickArtistsLargeBinding.this.artistsHandler;

        int buttonVisibility = 0;
        int swipeTextVisibility = 0;
        boolean buttonEnabled = false;
        CharSequence buttonText = null;
        ArtistItem item = OnboardingPickArtistsLargeBinding.this.artistItem;
        // 0x79 covers the item, its three properties and a full rebind; a handler-only change
        // skips every item read.
        if ((0x79L & dirtyFlags) != 0) {
            if ((0x49L & dirtyFlags) != 0) {
                if (item != null) {
                    buttonVisible = item.buttonVisible;
                }

                if ((0x49L & dirtyFlags) != 0) {

                    if (buttonVisible) {

                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                    else {

                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }

                // The button and the swipe text swap, and both use INVISIBLE so neither moves the
                // layout. Example: buttonVisible true gives a VISIBLE button and INVISIBLE text,
                // while a null item gives the reverse.
                swipeTextVisibility = buttonVisible ? View.INVISIBLE : View.VISIBLE;
                buttonVisibility = buttonVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((0x61L & dirtyFlags) != 0) {

                if (item != null) {
                    buttonText = item.buttonText;
                }
            }

            if ((0x51L & dirtyFlags) != 0) {

                if (item != null) {
                    buttonEnabled = item.buttonEnabled;
                }
            }
        }

        // The stack binding gets a new model only when the item is replaced or on a full rebind.
        if ((0x41L & dirtyFlags) != 0) {
            OnboardingPickArtistsLargeBinding.this.stackBinding.setModel(item);
        }

        if ((0x44L & dirtyFlags) != 0) {
            OnboardingPickArtistsLargeBinding.this.stackBinding.setCallback(handler);
        }

        if ((0x51L & dirtyFlags) != 0) {
            OnboardingPickArtistsLargeBinding.this.swipeButton.setEnabled(buttonEnabled);
        }

        // Full rebind only: the click listener and the localized texts by key.
        if ((0x40L & dirtyFlags) != 0) {
            OnboardingPickArtistsLargeBinding.this.swipeButton.setOnClickListener(clickListener);
            EditTextBindings.setLocalizedText(OnboardingPickArtistsLargeBinding.this.swipeText, "onboarding.text.swipe");
            EditTextBindings.setLocalizedText(OnboardingPickArtistsLargeBinding.this.headerText, "onboarding.header.likeartist");
        }

        if ((0x61L & dirtyFlags) != 0) {
            TextViewBindings.setTextIfChanged(OnboardingPickArtistsLargeBinding.this.swipeButton, buttonText);
        }

        // Both visibilities change together, so the button and the swipe text are never shown at
        // once.
        if ((0x49L & dirtyFlags) != 0) {

            OnboardingPickArtistsLargeBinding.this.swipeButton.setVisibility(buttonVisibility);

            OnboardingPickArtistsLargeBinding.this.swipeText.setVisibility(swipeTextVisibility);
        }
        // Runs the stack binding's pending work in this same pass.
        executeBindingsOn(OnboardingPickArtistsLargeBinding.this.stackBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            OnboardingPickArtistsLargeBinding.this.dirtyFlags = 0x40;
        }

        // A full rebind also resets the stack binding.
        OnboardingPickArtistsLargeBinding.this.stackBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (OnboardingPickArtistsLargeBinding.this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the stack binding counts as pending here.
        if (OnboardingPickArtistsLargeBinding.this.stackBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
