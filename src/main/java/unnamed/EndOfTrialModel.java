package unnamed;

import android.databinding.BaseObservable;

/**
 * The texts of the end-of-trial dialog; the dialog's binding observes it.
 */
public final class EndOfTrialModel extends BaseObservable {
    public CharSequence title;
    /** The title shows only when this is set. */
    public boolean titleVisible;
    public CharSequence message;
    public CharSequence primaryButtonText;
    public CharSequence secondaryButtonText;
}
