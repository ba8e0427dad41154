package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Parses and clamps the age text into 0..99, storing the clamped value.
 */
final class AgeTextWatcher implements TextWatcher {
   final SignupFieldsFragment owner;

   AgeTextWatcher(final SignupFieldsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void afterTextChanged(final Editable s) {
   }

   @Override
   public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
   }

   @Override
   public final void onTextChanged(final CharSequence age_s, final int start, final int before, final int count) {
      if(owner.formData == null) {
         return;
      }
      new StringBuilder("age, onTextChanged :")
          .append(age_s)
          .append(", before : ")
          .append(before)
          .append(", count :")
          .append(count);
      Log2.debug();
      // Ignore replacements that keep the same length
      if(before != count) {
         int age;
         try {
            // Try to get the age value
            age = age_s.length() == 0 ? Integer.MIN_VALUE : Integer.valueOf(age_s.toString());
         } catch(final NumberFormatException e) {
            age = -1;
         }

         final int minAge = 0;
         final int maxAge = 99;
         Log2.debug();
         // E.g. 150 shows as 99 and -1 as 0; Integer.MIN_VALUE is left as is.
         int clampedAge = age;
         // If numeric, keep the value within [minAge, maxAge]
         if(age != Integer.MIN_VALUE) {
            // If the age is negative set it to 0
            if(age < minAge) {
               clampedAge = minAge;
            }
            // If the age is too big set it to 99
            if(age > maxAge) {
               clampedAge = maxAge;
            }
         }

         // If the age has changed update the EditText
         if(clampedAge != age && owner.ageLayout != null) {
            final EditText editText = owner.ageLayout.getEditText();
            // Set the new age
            editText.setText(String.valueOf(clampedAge));
            // Put the cursor at the end of the text
            Selection.setSelection(editText.getText(), editText.length());
            Log2.debug();
         }

         // Set age
         final UserProfile3 loginData = owner.formData;
         if(loginData != null) {
            // The stored id is the clamped value, the one shown: setText above ran this watcher
            // for the shown text already, and this call ends after it.
            loginData.id = clampedAge;
            owner.trackEmailFocusLost();

            // Update the state!
            owner.updateLoginState();
         }
      }
   }
}
