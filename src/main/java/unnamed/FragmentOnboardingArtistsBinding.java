/*
 * Binds the onboarding artists screen: a root frame with a progress bar and one included layout,
 * whose binding is an OnboardingPickArtistsBaseBinding. It holds an ArtistItem and an
 * ArtistsHandler only to hand them down. Each setter marks a dirty bit and requests a rebind, and
 * executeBindings passes the changed values to the child and then runs the child's bindings in the
 * same pass. invalidateAll and hasPendingBindings also cover the child, so a full refresh or a
 * pending check reaches both levels.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class FragmentOnboardingArtistsBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    public final OnboardingPickArtistsBaseBinding onboardingBlock;
    public final View backgroundView;
    public final ProgressBar progressBar;
    private final FrameLayout rootContainer;
    /**
     * Bits: 0x1 slot-0 change, 0x2 item replaced or changed inside, 0x4 handler replaced, 0x8 full
     * rebind.
     */
    private long dirtyFlags;
    private ArtistItem artistItem;
    private ArtistsHandler artistsHandler;

    static {
        final String[] bindingIncludeIds = new String[1];
        final int[] bindingIncludeIndexes = new int[1];
        final int[] bindingIncludeLayouts = new int[1];
        bindingIncludeIds[0] = "fragment_onboarding_artists_internal";
        bindingIncludeIndexes[0] = 1;
        bindingIncludeLayouts[0] = R.layout.fragment_onboarding_artists_internal;
        // The included layout sits under the view in slot 0, and its binding is placed in slot 1,
        // which the constructor reads as onboardingBlock.
        includes = new IncludedLayouts(4);
        includes.setIncludes(0, bindingIncludeIds, bindingIncludeIndexes, bindingIncludeLayouts);

        viewsWithIds = new SparseIntArray();

        // The progress bar is found by id and lands in slot 2.
        viewsWithIds.put(R.id.onboarding_progressbar, 2);

    }

    private FragmentOnboardingArtistsBinding(final DataBindingComponent bindingComponent, final View view) {
        // Two observable slots: 0 goes to onChangeArtistsFlag and 1 to onChangeItemFlag.
        super(bindingComponent, view, 2);

        FragmentOnboardingArtistsBinding.this.dirtyFlags = -1;

        final Object[] bindings = mapBindings(bindingComponent, view, 3, FragmentOnboardingArtistsBinding.includes, FragmentOnboardingArtistsBinding.viewsWithIds);
        this.onboardingBlock = ((OnboardingPickArtistsBaseBinding) bindings[1]);
        // Registers the included binding as a child of this one. Its item and handler come only
        // from executeBindings below.
        setContainedBinding(this.onboardingBlock);
        this.backgroundView = ((View) bindings[0]);
        this.backgroundView.setTag(null);
        this.progressBar = ((ProgressBar) bindings[2]);
        // backgroundView and rootContainer both hold slot 0, the root, typed two ways.
        this.rootContainer = ((FrameLayout) bindings[0]);
        this.rootContainer.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    public static FragmentOnboardingArtistsBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if ("layout/fragment_onboarding_artists_0".equals(view.getTag())) {

            return new FragmentOnboardingArtistsBinding(bindingComponent, view);
        }

        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    private boolean onChangeArtistsFlag(final int fieldId) {

        switch (fieldId) {
        case 0:
            synchronized(this) {

                FragmentOnboardingArtistsBinding.this.dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeItemFlag(final int fieldId) {

        switch (fieldId) {
        case 0:
            synchronized(this) {

                FragmentOnboardingArtistsBinding.this.dirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    public final void setArtistsHandler(final ArtistsHandler artistsHandler) {

        this.artistsHandler = artistsHandler;
        synchronized(this) {

            FragmentOnboardingArtistsBinding.this.dirtyFlags |= 0x4;
        }

        notifyPropertyChanged(32);

        super.requestRebind();
    }

    public final void setArtistItem(final ArtistItem artistItem) {
        // Registers the new item in slot 1 before storing it, so later changes inside the item set
        // 0x2 and resend it to the child.
        updateRegistration(1, artistItem);

        this.artistItem = artistItem;
        synchronized(this) {

            FragmentOnboardingArtistsBinding.this.dirtyFlags |= 0x2;
        }

        notifyPropertyChanged(15);

        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {

        switch (localFieldId) {
        case 0:

            return FragmentOnboardingArtistsBinding.this.onChangeArtistsFlag(fieldId);
        case 1:

            return FragmentOnboardingArtistsBinding.this.onChangeItemFlag(fieldId);
        }

        return false;
    }

    @Override
    protected final void executeBindings() {

        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = FragmentOnboardingArtistsBinding.this.dirtyFlags;
            FragmentOnboardingArtistsBinding.this.dirtyFlags = 0L;
        }
        ArtistsHandler handler = FragmentOnboardingArtistsBinding.this.artistsHandler;

        ArtistItem item = FragmentOnboardingArtistsBinding.this.artistItem;

        // 0xa means item bit or full rebind. The child receives the same item again, which marks
        // its own bits.
        if ((0xaL & dirtyFlags) != 0) {
            FragmentOnboardingArtistsBinding.this.onboardingBlock.setArtistItem(item);
        }

        if ((0xcL & dirtyFlags) != 0) {
            FragmentOnboardingArtistsBinding.this.onboardingBlock.setArtistsHandler(handler);
        }
        // Runs the child's pending work now instead of in a later pass, so both levels show the
        // same item and handler.
        executeBindingsOn(FragmentOnboardingArtistsBinding.this.onboardingBlock);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            FragmentOnboardingArtistsBinding.this.dirtyFlags = 0x8;
        }

        // Also resets the child, so a full rebind redraws the included layout.
        FragmentOnboardingArtistsBinding.this.onboardingBlock.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (FragmentOnboardingArtistsBinding.this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the child counts as pending here too.
        if (FragmentOnboardingArtistsBinding.this.onboardingBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
