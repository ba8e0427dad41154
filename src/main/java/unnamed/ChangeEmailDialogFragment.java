/*
 * Shows a dialog where the user enters the current email, the account password and a new email
 * twice, then asks the account presenter to switch to the new address. onCreate fetches the
 * presenter, and onCreateDialog builds the view and its listeners. A click on the change button
 * checks the form locally before calling changeEmail. The outcome comes back separately through
 * the presenter's emailState, which is observed only between onResume and onPause. A finished
 * success closes the dialog, and a finished failure writes into the same error label the local
 * checks use.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

public final class ChangeEmailDialogFragment extends ReasonDialogFragment {

    private TextView titleView;
    private TextView cancelButton;
    private TextView changeButton;

    private CheckBox showPasswordCheckBox;

    private EditText currentEmailInput;
    private EditText passwordInput;
    private EditText newEmailInput;
    private EditText confirmEmailInput;

    private TextView errorView;

    /**
     * Supplies changeEmail and the emailState stream; it is set in onCreate, so it is in place
     * before onResume subscribes.
     */
    private AccountPresenter userComponent;
    /**
     * Held only while the fragment is resumed; it is null before the first onResume.
     */
    @Nullable
    private Subscription subscription;

    /**
     * Starts as the generic server error text and is replaced by each failure message that carries
     * one; the callback reads it straight back to build the shown text.
     */
    private CharSequence errorMessage = Strings.get("message.error.server.v2");


    public ChangeEmailDialogFragment() {
        // Lets the dialog be cancelled, for example with the back key.
        setCancelable(true);
    }

    /**
     * Hides the password characters again and puts the cursor back at the end, so after a toggle
     * the user keeps typing where they left off.
     */
    private void maskPassword() {
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.setSelection(passwordInput.length());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity, otherwise this cast throws.
        userComponent = Injector.from((BaseActivity) getActivity()).component.getAccountPresenter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating through the themed wrapper makes the layout's views pick up the dialog theme.
        ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.Theme_Dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with no parent because the builder attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_email, null);

        // These view fields are read later by the click listeners and by the emailState callback,
        // so they must be set here before either can run.
        titleView = (TextView) view.findViewById(R.id.lbl_title);
        cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
        changeButton = (TextView) view.findViewById(R.id.btn_change);
        showPasswordCheckBox = (CheckBox) view.findViewById(R.id.trigger_show);
        currentEmailInput = (EditText) view.findViewById(R.id.txt_current_email);
        passwordInput = (EditText) view.findViewById(R.id.txt_password);
        newEmailInput = (EditText) view.findViewById(R.id.txt_new_email);
        confirmEmailInput = (EditText) view.findViewById(R.id.txt_confirm_email);
        errorView = (TextView) view.findViewById(R.id.lbl_error);

        titleView.setText(Strings.get("settings.email.change"));

        cancelButton.setText(Strings.get("action.cancel"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        changeButton.setText(Strings.get("action.change"));
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameField nameField = new NameField();
                // getOption turns the typed password into a status code; only the too-short code
                // becomes an error below, and any other code goes on to submit.
                int passwordField = nameField.getOption(passwordInput.getText().toString());

                // Read from the shared static at click time, so a helper that became available
                // after the dialog opened is still used.
                UserInfoEncryption userInfoEncryption = ConnectionManager.userInfoEncryption;

                CharSequence error;

                if(!TextUtils.equals(newEmailInput.getText(), confirmEmailInput.getText())) {
                    error = Strings.get("email.error.mustmatch");
                } else if(userInfoEncryption == null) {
                    // Without the helper the password cannot be encrypted, so nothing is sent; the
                    // generic message is shown and the case is reported.
                    error = Strings.get("email.update.error");
                    ErrorReporter.report("userInfoEncryption is null while trying to change email. Abort.");
                } else {
                    switch (passwordField) {
                        case NameField.LoginData.PASSWDERROR_TO_SHORT:
                            // The 6 is passed as the format argument of the message.
                            error = Strings.get("form.error.password.notenoughchars", 6);
                            break;
                        default:
                            // A stale message from an earlier attempt is hidden before sending; a
                            // server-side failure shows it again through the emailState callback.
                            errorView.setVisibility(View.GONE);
                            final String currentEmail = currentEmailInput.getText().toString();
                            final String newEmail = newEmailInput.getText().toString();
                            // The password is encoded, encrypted with the shared helper, and the
                            // result encoded again; both email addresses are passed as typed.
                            final String password = ActivityStateUtils.encode(
                                    userInfoEncryption.encrypt(
                                            ActivityStateUtils.encode(passwordInput.getText().toString())
                                    )
                            );
                            userComponent.changeEmail(currentEmail, password, newEmail);
                            // Returning here skips the error display below, which only the
                            // branches that set error reach.
                            return;
                    }
                }

                errorView.setText(error);
                errorView.setVisibility(View.VISIBLE);
            }
        });

        currentEmailInput.setHint(Strings.get("settings.email.current"));
        passwordInput.setHint(Strings.get("title.login.password"));
        newEmailInput.setHint(Strings.get("settings.email.new"));
        confirmEmailInput.setHint(Strings.get("settings.email.confirmation"));

        // Checked shows the password in clear by removing the transformation; unchecked masks it
        // again.
        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    passwordInput.setTransformationMethod(null);
                    passwordInput.setSelection(passwordInput.length());
                } else {
                    maskPassword();
                }
            }
        });
        showPasswordCheckBox.setText(Strings.get("option.password.display"));
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The email variations give the soft keyboard an email layout for the three address
        // fields.
        currentEmailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        newEmailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        confirmEmailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Called after the input types are set, so the password starts masked whatever
        // transformation the input type installed.
        maskPassword();

        builder.setView(view);
        Dialog dialog = builder.create();
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the lower fields and
        // buttons stay reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // No view updates happen while paused; a result arriving then is not handled by this
        // subscription.
        Subscriptions.unsubscribe(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any earlier subscription is released first, so a resume without a matching pause does
        // not leave two listeners on emailState.
        Subscriptions.unsubscribe(subscription);
        // Values are observed on the main thread because the callback changes views and dismisses
        // the dialog.
        subscription = userComponent.emailState
                .observeOn(Schedulers.mainThread())
                .subscribe(new Callback2<AccountState>() {
                    @Override
                    public void accept(AccountState state) {
                        switch (state.status) {
                            // the change request has finished
                            case 1:
                                if (state.success) {
                                    // reset the state to idle
                                    AccountState idleState = new AccountState();
                                    idleState.status = 0;
                                    // Putting an idle value back clears the finished result from
                                    // emailState; an idle status-0 value reaching this callback
                                    // falls to the default branch and does nothing.
                                    userComponent.emailState.setValue(idleState);
                                    ButtonLabels.show(Strings.get("email.update.success"), true);
                                    // getDialog can return null once the dialog is gone, so the
                                    // dismiss is guarded.
                                    Dialog dialog = getDialog();
                                    if(dialog != null) {
                                        dialog.dismiss();
                                    }
                                } else {
                                    Content error = state.error;
                                    // With no error message the fallback server error text is
                                    // shown, so a bare failure still gives feedback.
                                    if (error != null && error.getMessage() != null) {
                                        errorMessage = error.getMessage();
                                        // The raw message is mapped through ErrorMessages to the
                                        // text the user sees.
                                        errorView.setText(new ErrorMessages().getErrorMessage(errorMessage.toString()));
                                    } else {
                                        errorView.setText(Strings.get("message.error.server.v2"));
                                    }
                                    errorView.setVisibility(View.VISIBLE);
                                }
                                break;
                            // Every status other than 1, idle included, leaves the view unchanged.
                            default:
                                break;
                        }
                    }
                });
    }
}
