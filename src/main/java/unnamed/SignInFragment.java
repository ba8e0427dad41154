package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;

/**
 * Sign-in form with email and password. Submitting from the password field triggers the same path
 * as the submit button.
 */
public class SignInFragment extends AbstractLoginFragment {
    private static final String TAG3 = SignInFragment.class.getCanonicalName();

    @Override
    protected final void onFormReady() {
        // Both fields are checked once the form is ready, so the submit state is right from the
        // start.
        checkEmail();
        schedulePasswordUpdate(true);
    }

    /**
     * {@inheritDoc} In sign-in mode both fields are checked.
     */
    @Override
    protected final boolean isFormValid() {
        UserProfile3 userProfile3 = this.formData;
        // Form data holds email in name and password in phone. Here isMailAllowed and isNameValid
        // are read as error flags, so the form is valid only when both are false. A field that is
        // not bound is skipped.
        return userProfile3 != null && (this.emailLayout == null || !userProfile3.isMailAllowed()) && (this.passwordLayout == null || !userProfile3.isNameValid());
    }

    /**
     * {@inheritDoc} In sign-in mode both fields must not be empty.
     */
    @Override
    protected final boolean hasMissingFields() {
        UserProfile3 userProfile3 = this.formData;
        return userProfile3 != null && ((this.emailLayout != null && TextUtils.isEmpty(userProfile3.name)) || (this.passwordLayout != null && TextUtils.isEmpty(userProfile3.phone)));
    }

    /**
     * In sign-in mode add the padded button layout to the form fields. Form fields and submit button are inflated and
     * initialized in the super class.
     * @param inflater           The inflater used.
     * @param parent             The view for the fragment to be attached to.
     * @param savedInstanceState Passed on to the super class.
     * @return Just the form view.
     */
    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootLayout = super.onCreateView(inflater, parent, savedInstanceState);
        if (rootLayout != null) {
            ViewGroup fieldsViewGroup = (ViewGroup)rootLayout.findViewById(R.id.account_fields_view_group);
            // Attached straight into the fields group so the button sits under the form fields;
            // skipped if the parent gave no view.
            inflater.inflate(R.layout.fragment_account_form_padded_button, fieldsViewGroup, true);
        }
        return rootLayout;
    }

    /**
     * Reports the sign-in page.
     */
    @Override
    public void onStart() {
        super.onStart();
        ErrorReporter2.trackPage("/signin");
    }

    /**
     * This initializes the next on the email field as going to password, and submitting from the password field.
     */
    @Override
    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FloatLabelAndDeleteAndErrorLayout emailLayout = this.emailLayout;
        FloatLabelAndDeleteAndErrorLayout passwordLayout = this.passwordLayout;
        // Chaining needs both fields; if one is missing, neither next nor done is set.
        if (emailLayout != null && passwordLayout != null) {
            EditTextHelper.chainNext(emailLayout.getEditText(), passwordLayout.getEditText());
            EditTextHelper.setOnDone(passwordLayout.getEditText(), new ContextCallback() {
                @Override
                public final void onDone(Context context) {
                    SignInFragment.this.onSubmitClicked(SignInFragment.this.submitButton);
                }
            });
        }
    }
}
