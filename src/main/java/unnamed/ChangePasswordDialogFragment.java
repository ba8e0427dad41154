/*
 * Shows a dialog for changing the account password, with fields for the old password, the new one
 * and its confirmation, and one checkbox that shows or hides all three. The factory creates the
 * instance, onCreate fetches the account presenter, and onCreateDialog builds the view and its
 * listeners. A click on change validates the new password locally, then encrypts both passwords
 * and calls changePassword. The outcome arrives through the presenter's passwordState, observed
 * only from onResume to onPause. Success closes the dialog; failure writes into the same error
 * label the local checks use.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

public final class ChangePasswordDialogFragment extends ReasonDialogFragment {

    /**
     * All three password fields are set in onCreateDialog and read by the listeners and by
     * maskPasswords.
     */
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    /**
     * Shared by the local checks and the passwordState callback for showing errors.
     */
    private TextView errorView;

    @Nullable
    private Subscription subscription;
    /**
     * Starts as the generic server error text and is replaced by each failure message that carries
     * one; the callback reads it straight back to build the shown text.
     */
    private CharSequence errorMessage = Strings.get("message.error.server.v2");
    /**
     * Supplies changePassword and passwordState; it is set in onCreate, so it is in place before
     * onResume subscribes.
     */
    private AccountPresenter userComponent;

    /**
     * Returns a cancelable instance with no arguments; nothing about the dialog's content is
     * passed in.
     */
    public static ChangePasswordDialogFragment newInstance() {
        ChangePasswordDialogFragment args = new ChangePasswordDialogFragment();
        args.setCancelable(true);
        return args;
    }

    /**
     * Masks the three fields together and moves each cursor to the end, so typing continues where
     * it left off after a toggle.
     */
    private void maskPasswords() {
        oldPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
        oldPasswordInput.setSelection(oldPasswordInput.length());
        newPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
        newPasswordInput.setSelection(newPasswordInput.length());
        confirmPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
        confirmPasswordInput.setSelection(confirmPasswordInput.length());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity, otherwise this cast throws.
        userComponent = Injector.from((BaseActivity) getActivity()).component.getAccountPresenter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating through the themed wrapper makes the layout's views pick up the dialog theme;
        // the view has no parent because the builder attaches it.
        ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.Theme_Dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_password, null);

        // The title, buttons and checkbox stay local because only this method touches them; the
        // password fields and error label go to fields for the later callbacks.
        final TextView titleView = (TextView) view.findViewById(R.id.lbl_title);
        TextView cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
        TextView changeButton = (TextView) view.findViewById(R.id.btn_change);
        CheckBox showPasswordCheckBox = (CheckBox) view.findViewById(R.id.trigger_show);
        oldPasswordInput = (EditText) view.findViewById(R.id.txt_old_pwd);
        newPasswordInput = (EditText) view.findViewById(R.id.txt_new_pwd);
        confirmPasswordInput = (EditText) view.findViewById(R.id.txt_confirm_pwd);
        errorView = (TextView) view.findViewById(R.id.lbl_error);

        titleView.setText(Strings.get("action.password.change"));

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
                // Only the new password is checked by getOption; the old password is sent however
                // it was typed.
                int passwordField = nameField.getOption(newPasswordInput.getText().toString());

                // Read from the shared static at click time, so a helper that became available
                // after the dialog opened is still used.
                UserInfoEncryption userInfoEncryption = ConnectionManager.userInfoEncryption;

                CharSequence error;

                // The checks run in a fixed order and the first failure wins. For new 'abc' and
                // confirmation 'abcd', the differing message shows even if 'abc' is also too
                // short. Two empty fields are equal and pass on to the password checks.
                if(!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                    error = Strings.get("password.change.error.newPasswordsAreDifferent");
                } else if(userInfoEncryption == null) {
                    // Without the helper the passwords cannot be encrypted, so nothing is sent;
                    // the generic message is shown and the case is reported.
                    error = Strings.get("password.change.failure");
                    ErrorReporter.report("userInfoEncryption is null while trying to change pwd. Abort.");
                } else {
                    switch (passwordField) {
                        // An empty and a too-short new password share one message; the 6 here and
                        // the 50 below are format arguments for their messages.
                        case NameField.LoginData.PASSWDERROR_EMPTY:
                        case NameField.LoginData.PASSWDERROR_TO_SHORT:
                            error = Strings.get("form.error.password.notenoughchars", 6);
                            break;
                        case NameField.LoginData.PASSWDERROR_TO_LONG:
                            error = Strings.get("form.error.password.toomuchchars", 50);
                            break;
                        default:
                            // A stale message from an earlier attempt is hidden before sending; a
                            // server-side failure shows it again through the passwordState
                            // callback.
                            errorView.setVisibility(View.GONE);
                            // Both passwords go through the same chain of encode, encrypt with the
                            // shared helper, and encode again, so the presenter receives only the
                            // transformed strings.
                            final String oldPassword = ActivityStateUtils.encode(
                                    userInfoEncryption.encrypt(
                                        ActivityStateUtils.encode(oldPasswordInput.getText().toString())
                                    )
                            );
                            final String newPassword = ActivityStateUtils.encode(
                                    userInfoEncryption.encrypt(
                                        ActivityStateUtils.encode(newPasswordInput.getText().toString())
                                    )
                            );
                            userComponent.changePassword(oldPassword, newPassword);
                            // Returning here skips the error display below, which only the
                            // branches that set error reach.
                            return;
                    }
                }

                errorView.setText(error);
                errorView.setVisibility(View.VISIBLE);
            }
        });

        oldPasswordInput.setHint(Strings.get("title.password.old"));
        newPasswordInput.setHint(Strings.get("title.password.new"));
        confirmPasswordInput.setHint(Strings.get("title.password.check"));

        // One checkbox drives all three fields: checked removes every transformation, unchecked
        // masks all three again.
        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    oldPasswordInput.setTransformationMethod(null);
                    oldPasswordInput.setSelection(oldPasswordInput.length());
                    newPasswordInput.setTransformationMethod(null);
                    newPasswordInput.setSelection(newPasswordInput.length());
                    confirmPasswordInput.setTransformationMethod(null);
                    confirmPasswordInput.setSelection(confirmPasswordInput.length());
                } else {
                    maskPasswords();
                }
            }
        });
        showPasswordCheckBox.setText(Strings.get("option.password.display"));
        // The visible-password variation leaves hiding entirely to the transformation method,
        // which is what the checkbox switches.
        oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Called after the input types are set, so all three fields start masked.
        maskPasswords();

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
        // not leave two listeners on passwordState.
        Subscriptions.unsubscribe(subscription);
        // Values are observed on the main thread because the callback changes views and dismisses
        // the dialog.
        subscription = userComponent.passwordState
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
                                    // passwordState; an idle status-0 value reaching this callback
                                    // falls to the default branch and does nothing.
                                    userComponent.passwordState.setValue(idleState);
                                    ButtonLabels.show(Strings.get("password.change.success"), true);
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
