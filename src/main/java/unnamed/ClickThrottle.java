package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Counts clicks down from a threshold; the click that reaches the threshold goes to the listener
 * and the count starts again.
 */
public final class ClickThrottle {
    /** Clicks needed before the listener hears of one. */
    final int threshold;
    /** Clicks still needed. */
    int remaining;
    @NonNull
    final Listener listener;

    public ClickThrottle(int threshold, @NonNull Listener listener) {
        this.threshold = threshold;
        this.remaining = threshold;
        this.listener = listener;
    }

    /**
     * Hears every threshold-th click.
     */
    public interface Listener {
        void onThresholdReached(@NonNull View view);
    }
}
