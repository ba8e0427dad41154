/*
 * Adapts an Animator's end event to a CompletionCallback for a CardPagerController and ignores
 * start, cancel and repeat events.
 */
package unnamed;

import android.animation.Animator;

final class AnimationEndListener implements Animator.AnimatorListener {
    final CardPagerController outer;
    private final CompletionCallback callback;

    AnimationEndListener(CardPagerController cardPagerController, CompletionCallback completionCallback) {
        outer = cardPagerController;
        this.callback = completionCallback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Under the Animator contract, a cancelled animation still gets onAnimationEnd, so the
        // callback also fires after a cancel.
        this.callback.onAnimationDone();
    }

    public final void onAnimationStart(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }
}
