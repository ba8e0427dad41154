/*
 * Runs the second sign-up step, which asks for an activation code and reuses the second-step
 * sign-in layout. The activation code presenter decides readiness, validity, missing fields,
 * title, subtitle and submit label. The base sign-up fields fragment keeps its view setup and
 * refresh. The presenter is bound in onViewCreated, refreshed after base refreshes and unbound in
 * onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SignUpMsisdnSecondStepFragment extends SignupFieldsFragment {
    private static final String TAG8
            = SignUpMsisdnSecondStepFragment.class.getCanonicalName();

    @NonNull
    private FormFieldView presenter
            = new ActivationCodePresenter(this);

    @Override
    protected final void onFormReady() {
        // The base onFormReady is not called; readiness only revalidates the code field.
        presenter.revalidate();
    }

    @Override
    protected final boolean isFormValid() {
        // The base validity and missing-field checks are not consulted; only the presenter's
        // answer counts.
        return presenter.isValid();
    }

    @Override
    protected final boolean hasMissingFields() {
        return presenter.hasMissingField();
    }

    @Override
    @UiThread
    protected final void refreshViews() {
        super.refreshViews();
        presenter.refresh();
    }

    @Override
    public final void hideKeyboard() {
        super.hideKeyboard();
        // Clears the code field's focus after the base has hidden the keyboard.
        presenter.clearFieldFocus();
    }

    @NonNull
    @Override
    protected final String getTitle() {
        return presenter.getTitle();
    }

    @NonNull
    @Override
    protected final CharSequence getSubtitle() {
        return presenter.getMessage();
    }

    @NonNull
    @Override
    protected final String getSubmitText() {
        return presenter.getSubmitLabel();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            inflater.inflate(
                    R.layout.fragment_signin_msisdn_second_step,
                    (ViewGroup) view.findViewById(R.id.fields_container),
                    true);

            // texts_container must exist in the base layout, because it is cast and used without a
            // check. The separator is inserted first, at index 0.
            ViewGroup tv = (ViewGroup) view.findViewById(R.id.texts_container);
            tv.addView(
                    inflater.inflate(R.layout.item_text_separator, tv, false),
                    0);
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
        Tracker2.track("/signup_msisdn_second_step");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound after the base view setup so the presenter sees the finished view.
        presenter.bind(view);
    }

}
