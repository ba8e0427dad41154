/*
 * Runs the first sign-in step by phone number. The base login fragment supplies the form, and this
 * class adds its own step layout into the base's fields container, a country field presenter and
 * phone-based validity rules. The presenter is built with the fragment at construction and bound
 * to the view in onViewCreated, after the base has set up its views. It is refreshed after every
 * base refreshViews and unbound in onDestroy. Submitting can also start from the phone field's
 * editor callback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;

public class SignInMsisdnFirstStepFragment extends AbstractLoginFragment {
    private static final String TAG4
            = SignInMsisdnFirstStepFragment.class.getCanonicalName();

    /**
     * Built with this fragment before any view exists, so it can only work on views between bind
     * in onViewCreated and unbind in onDestroy.
     */
    @NonNull
    private FormFieldView presenter
            = new CountryFieldPresenter(this);


    @Override
    protected final void onFormReady() {
        // Only the phone check runs here; the base onFormReady is not called.
        retryPhoneCheck();
    }

    @Override
    protected final boolean isFormValid() {
        // Read once into a local so the null check and the call below see the same object. The
        // form is valid only when form data exists and either no phone field is shown or
        // isBirthdayValid returns false.
        UserProfile3 formData = this.formData;
        return
            formData != null
            && (phoneLayout == null || !formData.isBirthdayValid());
    }

    @Override
    protected final boolean hasMissingFields() {
        // Reports a missing field only when form data exists, the phone field is shown and
        // formData.email is empty; with null data nothing is reported missing.
        final UserProfile3 formData = this.formData;
        return
                formData != null
                && phoneLayout != null
                && TextUtils.isEmpty(formData.email);
    }

    @Override
    @UiThread
    protected final void refreshViews() {
        super.refreshViews();
        // Runs after the base refresh so the country field is updated on top of the freshly
        // refreshed base views.
        presenter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A null base view is returned as is and nothing is inflated; otherwise the step layout is
        // attached inside fields_container.
        if (view != null) {
            inflater.inflate(
                    R.layout.fragment_signin_msisdn_first_step,
                    (ViewGroup) view.findViewById(R.id.fields_container),
                    true);
        }
        return view;
    }

    // == Fragment ==

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Tracker2.track("/signin_msisdn_first_step");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound after super so the base has finished its own view setup first.
        presenter.bind(view);
        // hide titles
        View tv = view.findViewById(R.id.titleTextView);
        // Each of the three title views may be absent from the layout, so every lookup is
        // null-checked before hiding it.
        if (tv != null) {
            tv.setVisibility(View.GONE);
        }
        tv = view.findViewById(R.id.screen_title);
        if (tv != null) {
            tv.setVisibility(View.GONE);
        }
        tv = view.findViewById(R.id.titleTextView2);
        if (tv != null) {
            tv.setVisibility(View.GONE);
        }

        FloatLabelAndDeleteAndErrorLayout phoneLayout = this.phoneLayout;
        // Without a phone field there is nothing to attach the editor callback to.
        if (null == phoneLayout) {
            return;
        }

        EditTextHelper.setContextCallback(phoneLayout.getEditText(),
                new ContextCallback() {
                    @Override
                    public final void onEditorReady(Context c) {
                        // The phone field's editor callback submits the form through the same path
                        // as the submit button.
                        onSubmitClicked(submitButton);
                    }
                });
    }

}
