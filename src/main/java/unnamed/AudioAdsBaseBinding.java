/*
 * Gathers the view references and the two bound variables that both audio-ad bindings share, so
 * callers can work with either layout through one type. Each subclass casts its own mapped views
 * into the constructor, stores adData and actionListener through the abstract setters, and reads
 * them when it rebinds labels or dispatches clicks.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.deezer.android.ui.widget.imageview.ForegroundImageView;

public abstract class AudioAdsBaseBinding extends ViewDataBinding {
    // variables
    protected AudioAdData adData;
    /**
     * Read when a tap arrives, not during binding, so a null value makes taps do nothing.
     */
    protected AudioAdActionListener actionListener;


    protected AudioAdsBaseBinding(final DataBindingComponent bindingComponent, final View root, final TextView _messageView,
                                     final TextView _titleView, final ForegroundImageView _primaryImage,
                                     final TextView _primaryLabel, final ForegroundImageView _secondaryImage,
                                     final View _divider, final TextView _secondaryLabel,
                                     final ProgressBar _progressBar, final TextView _footerLabel,
                                     final ConstraintLayout _rootLayout) {
        // The 1 matches the single slot, index 0, that the subclasses shown pass to
        // updateRegistration for adData.
        super(bindingComponent, root, 1);
        this.messageView = _messageView;

        this.titleView = _titleView;

        this.primaryImage = _primaryImage;

        this.primaryLabel = _primaryLabel;

        this.secondaryImage = _secondaryImage;

        this.divider = _divider;

        this.secondaryLabel = _secondaryLabel;

        this.progressBar = _progressBar;

        this.footerLabel = _footerLabel;

        this.rootLayout = _rootLayout;
    }

    //
    // Views
    //
    public final TextView messageView;
    public final TextView titleView;
    public final ForegroundImageView primaryImage;
    public final TextView primaryLabel;
    public final ForegroundImageView secondaryImage;
    public final View divider;
    public final TextView secondaryLabel;
    public final ProgressBar progressBar;
    public final TextView footerLabel;
    public final ConstraintLayout rootLayout;

    //
    // Setters
    //
    public abstract void setActionListener(AudioAdActionListener ActionListener);
    /**
     * Implementations register the new value for change tracking before storing it, and accept
     * null.
     */
    public abstract void setAdData(AudioAdData AdData);

}
