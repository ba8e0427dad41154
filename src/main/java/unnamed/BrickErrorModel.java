package unnamed;

import android.databinding.BaseObservable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

/**
 * What an error brick shows: an icon, a title, a message and a retry button, each hidden while
 * unset. The brick's binding observes it, so a change followed by notifyChange shows at once.
 */
public final class BrickErrorModel extends BaseObservable {
    /** The brick that failed; handed back on retry. */
    @Nullable
    public final String id;
    /** The icon above the texts; 0 hides it. */
    @DrawableRes
    public int iconId;
    @Nullable
    public CharSequence titleText;
    @Nullable
    public CharSequence messageText;
    /** The retry button's text; null hides the button. */
    @Nullable
    public CharSequence retryText;
    /** The icon at the start of the retry button; 0 for none. */
    @DrawableRes
    public int iconRes;
    @Nullable
    public RetryListener retryAction;

    public BrickErrorModel(@Nullable String id) {
        this.id = id;
    }

    /**
     * Loads a failed brick again.
     */
    public interface RetryListener {
        void onRetry(@Nullable String id);
    }
}
