/*
 * Shows a non-cancelable dialog offering a trial for a given display reason. Its texts come from
 * the trial display definition for that reason when one exists and from localized defaults when
 * not. The fragment is registered as an activation listener from onCreate until onDestroy.
 * loadToastText or loadErrorMessage store the text that the OK button shows as a toast before the
 * dialog closes. onStart reports the display only when the licence result is ELIGIBLE.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.deezer.core.data.model.policy.LicenceParser;

import org.json.JSONObject;

public final class TrialActivationDialogFragment extends ReasonDialogFragment implements ActivationListener {
    private Config config;
    private TextView okButton;
    private ListingSource reason2;
    private TextView subtitleView;
    private CharSequence toastText;
    private TextView titleView;

    /**
     * The reason is stored under the arguments key that onCreateDialog reads back.
     */
    public static TrialActivationDialogFragment newInstance(ListingSource displayReason) {
        TrialActivationDialogFragment trialActivationDialogFragment = new TrialActivationDialogFragment();
        trialActivationDialogFragment.setCancelable(false);
        Bundle args = new Bundle();
        args.putParcelable("TrialActivationDialogFragment.reason", displayReason);
        trialActivationDialogFragment.setArguments(args);
        return trialActivationDialogFragment;
    }

    public void onReady() {
    }

    public void loadErrorMessage() {
        JSONObject definitionForDisplayReason = AnalyticsContext.getServices().config.trialDisplays.getDefinition(this.reason2);
        // Without a definition the server-error text is used; a definition lacking toast_error
        // gives an empty string, not the fallback.
        CharSequence charSequence = definitionForDisplayReason == null ? Strings.get("message.error.server.v2") : definitionForDisplayReason.optString("toast_error");
        this.toastText = charSequence;
    }

    public void loadToastText(ListingSource reason) {
        JSONObject definitionForDisplayReason = AnalyticsContext.getServices().config.trialDisplays.getDefinition(reason);
        // Same pattern as loadErrorMessage, but for the given reason and the toast key, with the
        // trial confirmation text as the fallback.
        CharSequence charSequence = definitionForDisplayReason == null ? Strings.get("box.manualtrial.confirmation") : definitionForDisplayReason.optString("toast");
        this.toastText = charSequence;
    }

    public void onUserEvent(RelativeTimeItem event) {
    }

    public void onCallback(String callbackId) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the registration does not outlive the
        // fragment.
        AnalyticsContext.getServices().activationListeners.register(this);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its inflated layout use this theme through the wrapper.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), 2131493016);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        this.config = AnalyticsContext.getServices().config;
        this.reason2 = (ListingSource) getArguments().getParcelable("TrialActivationDialogFragment.reason");
        View dialogView = LayoutInflater.from(contextThemeWrapper).inflate(2130968712, null);
        this.titleView = (TextView) dialogView.findViewById(2131755400);
        this.subtitleView = (TextView) dialogView.findViewById(2131755512);
        this.okButton = (TextView) dialogView.findViewById(2131755703);
        // Each text falls back to its localized default only when no definition exists; with a
        // definition, a missing key gives an empty text.
        JSONObject titleDefinition = this.config.trialDisplays.getDefinition(this.reason2);
        this.titleView.setText(titleDefinition == null ? Strings.get("box.manualtrial.title") : titleDefinition.optString("title"));
        JSONObject subtitleDefinition = this.config.trialDisplays.getDefinition(this.reason2);
        this.subtitleView.setText(subtitleDefinition == null ? Strings.get("box.manualtrial.text") : subtitleDefinition.optString("subtitle"));
        JSONObject buttonDefinition = this.config.trialDisplays.getDefinition(this.reason2);
        this.okButton.setText(buttonDefinition == null ? Strings.get("action.ok") : buttonDefinition.optString("cta"));
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Logs the click with the reason's origin name, shows the stored toast if either
                // load method set one, then closes the dialog.
                AnalyticsContext.getTracker().trackEvent("m_trial_clic", new String[]{"origin", TrialActivationDialogFragment.this.reason2.origin.getName()});
                if (TrialActivationDialogFragment.this.toastText != null) {
                    ButtonLabels.showToast(TrialActivationDialogFragment.this.toastText, false);
                }
                TrialActivationDialogFragment.this.getDialog().dismiss();
            }
        });
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsContext.getServices().activationListeners.unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // reason2 is set in onCreateDialog, which the dialog fragment runs before onStart.
        LicenceParser.Result result = AppConfig.getLicence().getResult();
        // Only an ELIGIBLE licence result logs the display and is passed on, with the reason, to
        // ActivityLauncher.
        if (result.status == LicenceParser.Result.Status.ELIGIBLE) {
            String origin = this.reason2.origin.getName();
            AnalyticsContext.getTracker().trackEvent("m_trial_display", new String[]{"origin", origin});
            ActivityLauncher.onTrialDisplayed(this.reason2, result);
        }
    }
}
