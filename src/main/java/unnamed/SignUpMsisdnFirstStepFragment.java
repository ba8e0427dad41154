/*
 * Runs the first sign-up step by phone number on top of the shared sign-up fields fragment,
 * reusing the first-step sign-in layout and a country field presenter. When the form is ready it
 * runs the base readiness and then the phone check. Validity and missing fields add phone rules to
 * the base result. The presenter is bound after the base view setup, refreshed after every base
 * refresh and unbound in onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;
import com.deezer.android.ui.widget.FloatLabelLayout;

public class SignUpMsisdnFirstStepFragment extends SignupFieldsFragment {
    private static final String TAG7
            = SignUpMsisdnFirstStepFragment.class.getCanonicalName();

    @NonNull
    private FormFieldView presenter
            = new CountryFieldPresenter(this);

    @Override
    protected final void onFormReady() {
        // Base readiness runs before the phone check.
        super.onFormReady();
        retryPhoneCheck();
    }

    @Override
    protected final boolean isFormValid() {
        // For example, with a valid base, form data present and no phone field shown, this returns
        // true whatever isBirthdayValid returns.
        UserProfile3 formData = this.formData;
        return
            super.isFormValid()
            && formData != null
            && (phoneLayout == null || !formData.isBirthdayValid());
    }

    @Override
    protected final boolean hasMissingFields() {
        UserProfile3 formData = this.formData;
        // Uses || so a field the base reports missing counts even when the phone part is fine. The
        // phone part needs form data, a shown phone field and an empty formData.email.
        return
            super.hasMissingFields()
            || (formData != null
                && phoneLayout != null
                && TextUtils.isEmpty(formData.email));
    }

    @Override
    @UiThread
    protected final void refreshViews() {
        super.refreshViews();
        presenter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Inflates the same layout the sign-in first step uses into fields_container.
            inflater.inflate(
                    R.layout.fragment_signin_msisdn_first_step,
                    (ViewGroup) view.findViewById(R.id.fields_container),
                    true);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unbind();
    }

    // == Fragment ==

    @Override
    public void onStart() {
        super.onStart();
        Tracker2.track("/signup_msisdn_first_step");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.bind(view);

        FloatLabelAndDeleteAndErrorLayout phoneLayout = this.phoneLayout;
        FloatLabelLayout ageLayout = this.ageLayout;
        // Linking needs both the phone and the age input; otherwise the inputs are left unlinked.
        if (phoneLayout == null || ageLayout == null) {
            return;
        }

        EditTextHelper.linkEditTexts(phoneLayout.getEditText(), ageLayout.getEditText());
    }

}
