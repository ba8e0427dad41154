/*
 * Lets the username ErrorFloatLabelLayout ask this fragment's formData whether an error should
 * show and which text to display.
 */
package unnamed;

import com.deezer.android.ui.widget.ErrorFloatLabelLayout;

final class UsernameErrorProvider implements ErrorFloatLabelLayout.ErrorInterface {
   //Hold on to the owner for getting the data
   final SignupFieldsFragment owner;

   UsernameErrorProvider(final SignupFieldsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final boolean hasError() {
      // True only when formData exists and isCountryValid() returns true; a null formData means no
      // error.
      return !(owner.formData == null || !owner.formData.isCountryValid());
   }

   public final CharSequence getErrorMessage() {
      CharSequence message;
      final UserProfile3 formData = owner.formData;
      if(formData == null) {
         message = null;
      } else if(formData.countryStatus == CountryField.CountryOption.EMPTY || formData.countryStatus == CountryField.CountryOption.TOO_SHORT) {
         message = Strings.get("form.error.username.notenoughchars", 2);
      } else if(formData.countryStatus == CountryField.CountryOption.TOO_LONG) {
         message = Strings.get("form.error.username.toomuchchars", 50);
      } else {
         message = null;
      }
      return message;
   }

   public final boolean isPersistent() {
      return false;
   }

   public final void onErrorCleared() {
   }
}
