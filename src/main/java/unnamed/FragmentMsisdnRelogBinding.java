/*
 * Binds a relogin choice screen to a ConfigurationContract.Presenter. Six views are found once;
 * the two buttons take their labels and visibility from the presenter's ReloginFlow options 0 and
 * 1, and the other views get fixed texts and click listeners. setPresenter and invalidateAll set
 * bits in mDirtyFlags and request a rebind, and executeBindings takes and clears those bits and
 * updates only the matching views. No models are observed, so the views change only after one of
 * those two calls. Clicks return through IndexedClickListener to onItemClick, which forwards them
 * to the current presenter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.deezer.android.ui.features.msisdn.view.TextSeparator;

public final class FragmentMsisdnRelogBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all six views are reached by tag, none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the presenter changed and bit 2 a full invalidation; 0x4 to 0x20 are only set on
     * executeBindings' local copy. The constructor's invalidateAll replaces the initial -1 with 2.
     */
    private long mDirtyFlags = -1;
    private final ScrollView scrollView;
    private final TextView titleText;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final TextSeparator orSeparator;
    private final TextView helpLink;
    /**
     * Source ids 3, 1 and 2 select the cases of onItemClick.
     */
    private final OnClickListener onCancelClick;
    private final OnClickListener onPrimaryClick;
    private final OnClickListener onSecondaryClick;
    private ConfigurationContract.Presenter presenter;

    private FragmentMsisdnRelogBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero observable slots and no updateRegistration calls, so onFieldChange is
        // never given a slot to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.titleText = ((TextView) bindings[1]);
        this.titleText.setTag(null);
        this.primaryButton = ((Button) bindings[2]);
        this.primaryButton.setTag(null);
        this.secondaryButton = ((Button) bindings[3]);
        this.secondaryButton.setTag(null);
        this.orSeparator = ((TextSeparator) bindings[4]);
        this.orSeparator.setTag(null);
        this.helpLink = ((TextView) bindings[5]);
        this.helpLink.setTag(null);
        this.setRootTag(root);
        this.onCancelClick = new IndexedClickListener(this, 3);
        this.onPrimaryClick = new IndexedClickListener(this, 1);
        this.onSecondaryClick = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    public static FragmentMsisdnRelogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException.
        if (!"layout/fragment_msisdn_relog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMsisdnRelogBinding(bindingComponent, view);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
            {
                ConfigurationContract.Presenter presenter = this.presenter;
                final boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.onItemClick(0);
                }
                break;
            }
            case 2:
            {
                ConfigurationContract.Presenter presenter = this.presenter;
                final boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.onItemClick(1);
                }
                break;
            }
            case 3:
            {
                ConfigurationContract.Presenter presenter = this.presenter;
                final boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.onPrimaryAction();
                }
                break;
            }
        }
    }

    /**
     * Sets only bit 1, so the next pass re-reads the options but does not redo the fixed texts and
     * listeners guarded by bit 2.
     */
    public final void setPresenter(ConfigurationContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so changes made during the pass schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final int secondaryButtonVisibility;
        String secondaryButtonText = null;
        String helpLinkText = null;
        final ConfigurationContract.Presenter presenter = this.presenter;
        final int primaryButtonVisibility;
        final boolean isOption1Visible;
        final boolean isOption0Visible;
        String primaryButtonText = null;
        // Example: with a configuration that holds only option 0, primary is VISIBLE with option
        // 0's label, and secondary is GONE with null text. A null presenter or configuration hides
        // both buttons.
        if ((dirtyFlags & 0x3L) != 0L) {
            final ReloginFlow configuration = (presenter != null ? presenter.getConfiguration() : null);
            final RelogOption option1 = ((configuration != null ? configuration.getOption(1) : null));
            isOption1Visible = ((configuration != null ? configuration.hasOption(1) : false));
            final RelogOption option0 = ((configuration != null ? configuration.getOption(0) : null));
            isOption0Visible = ((configuration != null ? configuration.hasOption(0) : false));
            if ((dirtyFlags & 0x3L) != 0L) {
                if (isOption1Visible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (isOption0Visible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            secondaryButtonText = ((option1 != null ? option1.label : null));
            secondaryButtonVisibility = ((isOption1Visible) ? View.VISIBLE : View.GONE);
            primaryButtonVisibility = ((isOption0Visible) ? View.VISIBLE : View.GONE);
            primaryButtonText = ((option0 != null ? option0.label : null));
        } else {
            // These defaults only satisfy definite assignment of the final locals; they are never
            // applied, because the buttons are updated only under mask 0x3, which this branch
            // excludes.
            primaryButtonVisibility = View.VISIBLE;
            secondaryButtonVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            // This label comes from ReloginFlow.LOGOUT, not from the presenter, so it is set only
            // on full invalidation.
            helpLinkText = ReloginFlow.LOGOUT.label;
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            EditTextBindings.setLocalizedText(this.titleText, "telcoasso.renewassociation.message");
            this.primaryButton.setOnClickListener(this.onPrimaryClick);
            this.secondaryButton.setOnClickListener(this.onSecondaryClick);
            EditTextBindings.setSeparatorText(this.orSeparator, "form.choice.or");
            this.helpLink.setOnClickListener(this.onCancelClick);
            TextViewBindings.setTextIfChanged(this.helpLink, helpLinkText);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindings.setTextIfChanged(this.primaryButton, primaryButtonText);
            this.primaryButton.setVisibility(primaryButtonVisibility);
            TextViewBindings.setTextIfChanged(this.secondaryButton, secondaryButtonText);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 is enough, since both mask 0x3 and the bit-2 block match it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        return false;
    }
}
