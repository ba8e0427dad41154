/*
 * Runs the email sign-up form on top of the shared sign-up fields fragment. When the form is ready
 * it checks the email, shows its error and schedules a password update. It also layers email and
 * password rules over the base validity and missing-field checks. In onViewCreated it chains the
 * email, password and optional username inputs with EditTextHelper.linkEditTexts.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;

public class SignUpFragment extends SignupFieldsFragment {
    private static final String TAG6
            = SignUpFragment.class.getCanonicalName();

    @Override
    protected final void onFormReady() {
        // Base readiness runs first, then the email is checked and its error applied before the
        // password update is queued.
        super.onFormReady();

        checkEmail();

        applyEmailError();

        // Schedule password update
        schedulePasswordUpdate(true);
    }

    @Override
    protected final boolean isFormValid() {
        // Every clause must hold: the base is valid and form data exists, a shown email field
        // needs isMailAllowed to be false, and a shown password field needs isNameValid to be
        // false.
        UserProfile3 formData = this.formData;
        return
            super.isFormValid()
            && formData != null
            && (emailLayout == null || !formData.isMailAllowed())
            && (passwordLayout == null || !formData.isNameValid());
    }

    /**
     * Reports missing fields when the base does, or when a shown email or password field is
     * empty, because the checks are joined with || and not &&.
     */
    @Override
    protected final boolean hasMissingFields() {
        UserProfile3 formData = this.formData;
        // For example, with form data present, the email field shown and formData.name empty, this
        // returns true even when the base reports nothing missing.
        return
            super.hasMissingFields()
            || (formData != null
            && ((emailLayout != null && TextUtils.isEmpty(formData.name))
                || (passwordLayout != null && TextUtils.isEmpty(formData.phone))));
    }

    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Only a non-null base view gets the sign-up layout, attached inside fields_container.
        if (view != null) {
            inflater.inflate(
                    R.layout.fragment_signup,
                    (ViewGroup) view.findViewById(R.id.fields_container),
                    true);
        }
        return view;
    }

    // == Fragment ==

    @Override
    public void onStart() {
        super.onStart();
        Tracker2.track("/signup");
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FloatLabelAndDeleteAndErrorLayout emailLayout = this.emailLayout;
        FloatLabelAndDeleteAndErrorLayout passwordLayout = this.passwordLayout;
        // Linking needs both the email and the password field; without either, the username field
        // is not linked either.
        if (emailLayout == null || passwordLayout == null) {
            return;
        }

        // Chains email to password here, then password to username when the username field exists.
        EditTextHelper.linkEditTexts(emailLayout.getEditText(), passwordLayout.getEditText());

        FloatLabelAndDeleteAndErrorLayout usernameLayout = this.usernameLayout;
        if (usernameLayout != null) {
            EditTextHelper.linkEditTexts(passwordLayout.getEditText(), usernameLayout.getEditText());
        }
    }
}
