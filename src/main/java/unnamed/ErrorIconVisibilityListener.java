/*
 * Forwards each change in the username error icon's visibility to postEmailUpdate, which tracks
 * the current username error only once the username field is unfocused.
 */
package unnamed;

import com.deezer.android.ui.widget.ErrorFloatLabelLayout;

final class ErrorIconVisibilityListener implements ErrorFloatLabelLayout.OnErrorIconVisibilityListener {
   final SignupFieldsFragment owner;

   ErrorIconVisibilityListener(final SignupFieldsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onErrorIconVisibilityChanged() {
      owner.postEmailUpdate();
   }
}
