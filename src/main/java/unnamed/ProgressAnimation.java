/*
 * Animates a ProgressBar from a start value up to 100 by linear interpolation over the animation's
 * time, and calls the tracker's callback when 100 is reached.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressAnimation extends Animation {
    private ProgressBar progressBar;
    private float startProgress;
    private float targetProgress;
    final ProgressTracker outer;

    public ProgressAnimation(ProgressTracker outer, ProgressBar progressBar, float startProgress) {
        super();
        this.outer = outer;
        this.progressBar = progressBar;
        this.startProgress = startProgress;
        this.targetProgress = 100.0f;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // Starting at 40 with an interpolated time of 0.5 gives 40 + 60 × 0.5 = 70.
        float newProgress = startProgress + ((targetProgress - startProgress) * interpolatedTime);
        progressBar.setProgress((int) newProgress);
        // Completion is judged on the float value before truncation, so it is reached when the
        // interpolation arrives at its end.
        if (newProgress >= 100.0f) {
            ProgressTracker.callbackOf(outer).onComplete();
        }
    }
}
