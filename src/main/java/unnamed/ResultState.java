package unnamed;

import android.databinding.BaseObservable;
import android.support.annotation.Nullable;

/**
 * The outcome of a purchase that the result screen shows; the screen's binding observes it.
 */
public final class ResultState extends BaseObservable {
    /** 0 success (with the address the receipt goes to), 1 failed but may be tried again, 2 failed. */
    public int kind;
    /** Errors may show the smiley in a badge; a success never does. */
    public boolean hasBadge;
    @Nullable
    public String email;

    public ResultState(int kind) {
        this.kind = kind;
    }

    /**
     * The result screen's buttons: the action (start, retry, ok) and cancel.
     */
    public interface ActionHandler {
        void onPrimaryClick();

        void onSecondaryClick();
    }
}
