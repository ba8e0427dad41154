/*
 * Finishes the fade-out started by updateErrorState in InputStepFragment by setting contentView to
 * GONE, so the faded block also stops taking layout space.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimationListener extends AnimatorListenerAdapter {
   final InputStepFragment owner;

   HideAnimationListener(final InputStepFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(final Animator animator) {
      owner.contentView.setVisibility(View.GONE);
   }
}
