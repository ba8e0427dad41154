/*
 * Animator listener with empty callbacks that records whether the animation was cancelled, so
 * subclasses can tell a cancel from a normal finish.
 */
package unnamed;

import android.animation.Animator;
import android.support.annotation.CallSuper;

public class CancelAwareAnimatorListener implements Animator.AnimatorListener {
    /**
     * Set by onAnimationCancel; Animator still calls onAnimationEnd after a cancel, and that is
     * where this flag can be read.
     */
    protected boolean cancelled = false;

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {}

    @CallSuper
    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
