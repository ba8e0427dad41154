/*
 * Binds the standard audio-ad layout. It fills the two labels from the ad data, sets fixed
 * localized texts, and routes taps on both images and the message to the action listener. Each
 * setter ORs a bit into dirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the lock and touches only the views whose bits are set. Bit 1 is adData (set by
 * setAdData or by a change reported on it), bit 2 is the listener, and bit 4 is the full first
 * pass.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.deezer.android.ui.widget.imageview.ForegroundImageView;

public final class AudioAdsBinding extends AudioAdsBaseBinding implements IndexedClickListener.ClickHandler {

    //
    // Included layouts
    //
    private static final IncludedLayouts sIncludes = null;
    //
    // Views with ids
    //
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 9 are reached through these id entries, which is why the divider and
        // progress bar are the only views the constructor does not pass to setTag(null).
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(2131755825, 9);
    }

    // callbacks
    private final View.OnClickListener secondaryImageCallback;
    private final View.OnClickListener messageCallback;
    private final View.OnClickListener primaryImageCallback;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 4 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;

    public AudioAdsBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AudioAdsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order for this layout is root 0, footer 1, primary image 2, primary label 3,
        // secondary label 4, secondary image 5, title 6 and message 7.
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[6],
                (ForegroundImageView) bindings[2], (TextView) bindings[3],
                (ForegroundImageView) bindings[5], (View) bindings[8],
                (TextView) bindings[4], (ProgressBar) bindings[9],
                (TextView) bindings[1], (ConstraintLayout) bindings[0]);
        this.messageView.setTag(null);
        this.titleView.setTag(null);
        this.primaryImage.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryImage.setTag(null);
        this.secondaryLabel.setTag(null);
        this.footerLabel.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.secondaryImageCallback = new IndexedClickListener(this, 2);
        // Each listener's id picks the onItemClick branch: 1 is the primary image, 2 the secondary
        // image and 3 the message.
        this.messageCallback = new IndexedClickListener(this, 3);
        this.primaryImageCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only observed slot 0 (adData, registered in setAdData) is handled, and any other slot
     * reports no change.
     */
    @Override
    protected final boolean a(final int localFieldId, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleFieldChange(fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(final int callbackId, final View view) {
        // localize variables for thread safety
        // actionListener != null
        final boolean actionListenerJavaLangObjectNull;
        // actionListener
        final AudioAdActionListener actionListener = this.actionListener;
        switch (callbackId) {
            case 1:
                actionListenerJavaLangObjectNull = (actionListener) != (null);
                if (actionListenerJavaLangObjectNull) {
                    actionListener.onPrimaryImageClick();
                }
                break;
            case 2:
                actionListenerJavaLangObjectNull = (actionListener) != (null);
                if (actionListenerJavaLangObjectNull) {
                    actionListener.onSecondaryImageClick();
                }
                break;
            case 3:
                actionListenerJavaLangObjectNull = (actionListener) != (null);
                if (actionListenerJavaLangObjectNull) {
                    actionListener.onMessageClick();
                }
                break;
        }
    }

    @Override
    public final void setActionListener(AudioAdActionListener ActionListener) {
        this.actionListener = ActionListener;
        synchronized (this) {
            // No binding tests bit 2 on its own, so a new listener rewrites no view and is simply
            // picked up on the next tap.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();

    }

    @Override
    public final void setAdData(AudioAdData AdData) {
        // Registering slot 0 first means later changes reported by the new object come back
        // through handleFieldChange and mark bit 1 again.
        updateRegistration(0, AdData);
        this.adData = AdData;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    private boolean handleFieldChange(int fieldId) {
        // Field id 0 marks adData dirty; other ids are left alone and return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        java.lang.String adDataSecondary = null;
        final long dirtyFlags;
        synchronized (this) {
            // Take the dirty flags and reset them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field accesses
        final AudioAdData adData = this.adData;
        final java.lang.String adDataPrimary;
        // Mask 0x5 covers a new adData (1) or the full pass (4). For example, flags 1 reads both
        // texts, while flags 2 alone skips this read and the label update below.
        if ((dirtyFlags & 0x5L) != 0 && adData != null) {
            // adData.secondary
            adDataSecondary = adData.secondaryText;
            // adData.primary
            adDataPrimary = adData.primaryText;
        } else {
            // When adData is null under bit 1 or 4, both labels are set with null.
            adDataPrimary = null;
        }

        // View Bindings
        if ((dirtyFlags & 0x4L) != 0) {
            // Click listeners and the fixed localized keys are set only on the full pass, since
            // neither depends on adData.
            this.messageView.setOnClickListener(messageCallback);
            EditTextBindings.setLocalizedText(this.messageView, "audioads.title.why.uppercase");
            EditTextBindings.setLocalizedText(this.titleView, "audioads.message.resume");
            this.primaryImage.setOnClickListener(primaryImageCallback);
            this.secondaryImage.setOnClickListener(secondaryImageCallback);
            EditTextBindings.setLocalizedText(this.footerLabel, "title.advertising");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindings.setTextIfChanged(this.primaryLabel, adDataPrimary);
            TextViewBindings.setTextIfChanged(this.secondaryLabel, adDataSecondary);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bits are replaced by the full-pass
            // bit, whose mask still covers the labels.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
