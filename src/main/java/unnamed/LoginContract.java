/*
 * Splits the add-credentials screen into a passive view and a presenter. The view offers display
 * operations such as toasts, field focus and error clearing, an error dialog, and finishing the
 * host activity with OK or canceled. The presenter holds form state as StringParcel, IntValueModel
 * and ToggleState objects the layout binds to, and it receives clicks and focus changes.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface LoginContract {
    interface LoginView {
        void setPresenter(final LoginPresenter presenter);

        void showMessage(CharSequence charSequence);

        void setResultCanceledOk();

        void setResultCanceled();

        void hideKeyboard();

        void showLinkSuccess();

        void focusEmailField();

        void focusPasswordField();

        void clearEmailError();

        void clearPasswordError();

        void clearConfirmPasswordError();

        void showErrorDialog();

        void hideErrorDialog();

        Activity getHostActivity();
    }

    interface LoginPresenter extends BasePresenter {

        void onGoogleClick();

        StringParcel getEmail();

        /**
         * LoginFragment calls this from its own onSaveInstanceState with the same Bundle.
         */
        void saveInstanceState(Bundle outState);

        void onGoogleSignIn(GoogleSignInAccount signInAccount);

        StringParcel getPassword();

        StringParcel getConfirmPassword();

        CharSequence getPasswordError();

        CharSequence getEmailError();

        IntValueModel getViewState();

        ToggleState getToggleState();

        void onSubmitClick();

        void onFieldFocusChanged();

        boolean isValid();

        void onCancelClick();

        void onFacebookClick();

        /**
         * Whether the Google button and the "or" line above the form show.
         */
        boolean isSeparatorVisible();
    }
}
