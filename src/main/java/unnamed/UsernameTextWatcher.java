/*
 * Copies each username edit into formData.lastName, schedules a non-immediate username check,
 * notifies the layout and refreshes the login state; while formData is null, edits are ignored.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class UsernameTextWatcher implements TextWatcher {
   /**
    * Owner
    */
   final SignupFieldsFragment owner;

   UsernameTextWatcher(final SignupFieldsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void afterTextChanged(final Editable s) {
   }

   @Override
   public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
   }

   @Override
   public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      final UserProfile3 loginData = owner.formData;
      if(loginData == null) {
         return;
      }
      new StringBuilder("username, onTextChanged :").append(s);
      Log2.debug();
      // Set username
      loginData.lastName = s.toString();
      // Passing false uses postRunnable's non-immediate path, unlike the focus listener; because
      // the runnable reads lastName when it runs, it always checks the latest text.
      owner.schedulePhoneUpdate(false);
      if(owner.usernameLayout != null) {
         owner.usernameLayout.onEditTextChanged();
      }

      // Update the state!
      owner.updateLoginState();
   }
}
