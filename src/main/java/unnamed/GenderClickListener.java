/*
 * Handles a pick in the single-choice gender dialog from ProfileCreationPage: it writes the chosen
 * Gender straight into the page's package-visible field, shows its text in the page's view,
 * re-checks the submit state and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class GenderClickListener implements DialogInterface.OnClickListener {

    final ProfileCreationPage page;
    final GenderAdapter adapter;
    GenderClickListener(ProfileCreationPage page, GenderAdapter adapter) {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        page.gender = (GenderAdapter.Gender) this.adapter.getItem(position);

        if(page.gender == GenderAdapter.Gender.WOMAN)
            page.profileView.setGenderText(page.gender.toString());
        else if(page.gender == GenderAdapter.Gender.MAN)
            page.profileView.setGenderText(page.gender.toString());

        page.profileView.updateSubmitState();

        dialogInterface.dismiss();
    }
}
