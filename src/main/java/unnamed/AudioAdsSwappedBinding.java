/*
 * Binds the swapped audio-ad layout and behaves like the standard binding: labels come from the ad
 * data, fixed texts use localized keys, and taps on the images and the message go to the action
 * listener. It differs in where each view sits in the mapped array and in which click id each
 * listener carries. The dirtyFlags bits are the same: 1 for adData, 2 for the listener and 4 for
 * the full pass.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.deezer.android.ui.widget.imageview.ForegroundImageView;

public final class AudioAdsSwappedBinding extends AudioAdsBaseBinding implements IndexedClickListener.ClickHandler {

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
        // These ids fill slots 8 and 9, giving the divider and progress bar. Every other view has
        // its tag cleared in the constructor.
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(2131755825, 9);
    }

    // callbacks
    private final View.OnClickListener primaryImageCallback;
    private final View.OnClickListener secondaryImageCallback;
    private final View.OnClickListener messageCallback;

    private long dirtyFlags = -1L;

    public AudioAdsSwappedBinding(final DataBindingComponent bindingComponent, final View root) {
        // Asks the base class for 10 view slots, matching indices 0 to 9 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AudioAdsSwappedBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order here is root 0, secondary label 1, secondary image 2, title 3, message 4,
        // footer 5, primary image 6 and primary label 7.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3],
                (ForegroundImageView) bindings[6], (TextView) bindings[7],
                (ForegroundImageView) bindings[2], (View) bindings[8],
                (TextView) bindings[1], (ProgressBar) bindings[9],
                (TextView) bindings[5], (ConstraintLayout) bindings[0]);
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
        this.primaryImageCallback = new IndexedClickListener(this, 3);
        // Click ids differ from the standard layout: 3 is the primary image, 1 the secondary image
        // and 2 the message. onItemClick maps them back to the same listener methods.
        this.secondaryImageCallback = new IndexedClickListener(this, 1);
        this.messageCallback = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * The binding watches one object, adData in slot 0, and changes from any other slot are
     * reported as not handled.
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
        // Case order follows the ids, not the views. A tap that arrives before setActionListener
        // is dropped by the null check, and unknown ids are ignored.
        switch (callbackId) {
            case 3:
                actionListenerJavaLangObjectNull = (actionListener) != (null);
                if (actionListenerJavaLangObjectNull) {
                    actionListener.onPrimaryImageClick();
                }
                break;
            case 2:
                actionListenerJavaLangObjectNull = (actionListener) != (null);
                if (actionListenerJavaLangObjectNull) {
                    actionListener.onMessageClick();
                }
                break;
            case 1:
                actionListenerJavaLangObjectNull = (actionListener) != (null);
                if (actionListenerJavaLangObjectNull) {
                    actionListener.onSecondaryImageClick();
                }
                break;
        }
    }

    @Override
    public final void setActionListener(AudioAdActionListener ActionListener) {
        this.actionListener = ActionListener;
        synchronized (this) {
            // Only hasPendingBindings sees bit 2, because executeBindings writes nothing from the
            // listener.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();

    }

    @Override
    public final void setAdData(AudioAdData AdData) {
        // A null AdData is allowed, and executeBindings then writes null to both labels.
        updateRegistration(0, AdData);
        this.adData = AdData;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    private boolean handleFieldChange(int fieldId) {
        // A change with field id 0 on adData sets bit 1, so the next pass rereads primaryText and
        // secondaryText.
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
        // For example, after the first pass setAdData leaves flags at 1. Since 1 & 0x5 is nonzero,
        // both texts are read; since 1 & 0x4 is zero, the listeners are not set again.
        if ((dirtyFlags & 0x5L) != 0 && adData != null) {
            // adData.secondary
            adDataSecondary = adData.secondaryText;
            // adData.primary
            adDataPrimary = adData.primaryText;
        } else {
            adDataPrimary = null;
        }

        // View Bindings
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the full pass, and the callbacks are final fields, so setting them once
            // is enough.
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including bit 2 from the listener setter, counts as pending until
            // executeBindings resets the field to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
