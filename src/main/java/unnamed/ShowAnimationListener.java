/*
 * Runs when the fade-in started by updateErrorState in InputStepFragment ends and sets contentView
 * to VISIBLE, the same visibility that method set before starting the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowAnimationListener extends AnimatorListenerAdapter {
   final InputStepFragment owner;

   ShowAnimationListener(final InputStepFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(final Animator animator) {
      owner.contentView.setVisibility(View.VISIBLE);
   }
}
