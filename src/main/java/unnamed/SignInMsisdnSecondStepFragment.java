/*
 * Runs the second sign-in step, where the user enters an activation code, and hands almost every
 * form decision to an activation code presenter. Readiness, validity, missing fields, title,
 * subtitle and submit label all come from the presenter, while the base fragment owns the layout
 * and submit handling. The presenter is bound in onViewCreated, refreshed after each base refresh
 * and unbound in onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SignInMsisdnSecondStepFragment extends AbstractLoginFragment {
    private static final String TAG5
            = SignInMsisdnSecondStepFragment.class.getCanonicalName();

    /**
     * Created with the fragment, before views exist; it is only given a view in onViewCreated.
     */
    @NonNull
    private FormFieldView presenter
            = new ActivationCodePresenter(this);
    @Override
    protected final void onFormReady() {
        // Replaces the base onFormReady entirely, so readiness only triggers the presenter's
        // revalidation.
        presenter.revalidate();
    }

    @Override
    protected final boolean isFormValid() {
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
        // Focus is cleared after the base hides the keyboard so the code field does not keep
        // focus.
        presenter.clearFieldFocus();
    }

    @NonNull
    @Override
    protected final String getTitle() {
        // These three text overrides are @NonNull, so the presenter getters they forward to must
        // not return null.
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

            // texts_container is cast and used without a null check, so the base layout must
            // contain it. The separator goes in at index 0, ahead of the existing texts.
            ViewGroup tv = (ViewGroup) view.findViewById(R.id.texts_container);
            tv.addView(
                    inflater.inflate(R.layout.item_text_separator, tv, false),
                    0);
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
        Tracker2.track("/signin_msisdn_second_step");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound after super so the base view setup is complete.
        presenter.bind(view);
        // hide titles
        View tv = view.findViewById(R.id.titleTextView);
        if (tv != null) {
            tv.setVisibility(View.GONE);
        }
    }

}
