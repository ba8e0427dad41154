package unnamed;

import android.content.DialogInterface;

/**
 * Dialog click handler that stores the chosen gender in the owner fragment and closes the dialog;
 * which indexes the adapter, so both must match.
 */
final class GenderChoiceListener implements DialogInterface.OnClickListener {
   //Hold on to the adapter for getting the data
   final SignupFieldsFragment.GenderAdapter adapter;
   //Fragment receiving the selected gender
   final SignupFieldsFragment owner;

   GenderChoiceListener(final SignupFieldsFragment owner, final SignupFieldsFragment.GenderAdapter adapter) {
      this.owner = owner;
      this.adapter = adapter;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // Retrieve the selected gender
      final UserProfile3.Gender selectedGender = adapter.getItem(which);

      // Update user gender
      owner.setGender(selectedGender);

      // Dismiss the dialog
      dialog.dismiss();
   }
}
