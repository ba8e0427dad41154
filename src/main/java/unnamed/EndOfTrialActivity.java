package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The end of the user's trial (the end-of-trial link opens it): a dialog tells that the trial
 * has ended; one button keeps the free offer with ads (its explainer opens), the other opens the
 * offers. Closing the dialog closes the screen.
 */
public final class EndOfTrialActivity extends AppCompatActivity implements EndOfTrialHandler {
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EndOfTrialModel model = new EndOfTrialModel();
        model.title = Strings.get("premiumplus.trial.ended");
        model.titleVisible = true;
        model.message = Strings.get("premiumplus.trial.subscribe");
        model.primaryButtonText = Strings.get("premium.button.deezerads.uppercase");
        model.secondaryButtonText = Strings.get("premium.title.get.uppercase");
        EndOfTrialDialogBinding binding = LayoutBinder.inflate(getLayoutInflater(), R.layout.dialog_fragment_end_of_trial, null);
        binding.setModel(model);
        binding.setHandler(this);
        dialog = new AlertDialog.Builder(this).setView(binding.root).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        }).show();
    }

    @Override
    public void onPrimaryButtonClick() {
        UrlHandler.Factory.createHandler(this).setDeepLink(new TrialEndDeepLink()).execute();
        dialog.dismiss();
    }

    @Override
    public void onSecondaryButtonClick() {
        UrlHandler.Factory.createHandler(this).setDeepLink(new OffersDeepLink.Builder(null, ListingSource.SUPPORTED_BY_ADS).build()).execute();
        dialog.dismiss();
    }
}
