package unnamed;

import android.support.annotation.NonNull;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * Fills a progress bar to its end (100) over a given time and reports when it got there; or
 * fills it at once.
 */
public final class ProgressTracker {
    private final ProgressBar progressBar;
    private final ProgressCallback callback;

    public ProgressTracker(@NonNull ProgressBar progressBar, @NonNull ProgressCallback callback) {
        this.progressBar = progressBar;
        this.callback = callback;
        progressBar.setMax(100);
    }

    /**
     * Moves the bar evenly from where it stands to the end in durationMillis.
     */
    public final void start(long durationMillis) {
        ProgressAnimation animation = new ProgressAnimation(this, progressBar, progressBar.getProgress());
        animation.setDuration(durationMillis);
        animation.setInterpolator(new LinearInterpolator());
        progressBar.startAnimation(animation);
    }

    /**
     * Stops the filling and shows the bar full.
     */
    public final void finish() {
        progressBar.post(new ProgressReset(this));
    }

    static ProgressCallback callbackOf(ProgressTracker tracker) {
        return tracker.callback;
    }

    static ProgressBar progressBarOf(ProgressTracker tracker) {
        return tracker.progressBar;
    }
}
