/*
 * Finishes the API 21 and up header reveal started by HeroHeaderFragment.revealHeader. When the
 * shrinking circle ends, the header shows, the reveal view hides and animating is cleared.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RevealAnimationListener extends AnimatorListenerAdapter {

    final HeroHeaderFragment fragment;

    RevealAnimationListener(HeroHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so animating is cleared in that case too.
        super.onAnimationEnd(animation);
        fragment.header.show();
        fragment.revealView.setVisibility(View.INVISIBLE);
        fragment.animating = false;
    }
}
