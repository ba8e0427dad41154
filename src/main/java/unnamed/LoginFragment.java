/*
 * Shows an add-email-and-password form in one of two layouts, chosen by the theme argument, and
 * forwards user events to a presenter that drives the screen back through the LoginView methods.
 * onCreate hands this view and the retained LoginTaskFragment to LoginController.create. The
 * presenter must be set through setPresenter before onCreateView, because the bindings, focus
 * listeners and error callbacks all capture it. Google sign-in results arrive through the
 * SignInListener callbacks and are passed on to the presenter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.deezer.android.ui.widget.ErrorFloatLabelLayout;
import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorAndEyeLayout;
import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class LoginFragment
        extends Fragment
        implements
        GoogleSignInPresenter.SignInListener,
        LoginContract.LoginView {

    /**
     * Field layouts come from whichever binding onCreateView inflated and stay null until then, so
     * the field view methods need the view to exist.
     */
    private FloatLabelAndDeleteAndErrorLayout emailLayout;
    private FloatLabelAndDeleteAndErrorAndEyeLayout passwordLayout;
    private FloatLabelAndDeleteAndErrorAndEyeLayout
            confirmPasswordLayout;
    /**
     * Holds the submit button; it is used only as the view and context for hiding the keyboard.
     */
    private TextView messageLabel;

	private static final String TAG = LoginFragment.class.getSimpleName();
    private Component component;
    private LoginContract.LoginPresenter presenter;
    /**
     * Created on the first showErrorDialog and reused afterwards, so repeated calls don't create
     * new dialogs.
     */
    private LoadingDialog errorDialog;

    /**
     * Only the theme's style resource is stored; onCreateView compares it to pick the layout.
     */
    public static LoginFragment newInstance(ThemeData theme) {


        final LoginFragment fragment = new LoginFragment();
        final Bundle args = new Bundle();
        args.putInt("theme", theme.styleRes);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing while detached (no activity), so a late presenter callback cannot finish or
     * crash anything.
     */
    private void finishWithResult(int resultCode) {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    @Override
    public final void onSignedIn(GoogleSignInAccount googleSignInAccount) {
        this.presenter.onGoogleSignIn(googleSignInAccount);
    }

    @Override
    public final void onSignedOut() {
    }

    /**
     * Logs the failure, then shows a long toast built from a localized string.
     */
    @Override
    public final void onSignInFailed() {
        Log2.e();

        Toast.makeText(this.getContext(), Strings.get("MS-global-signing-unabletosigning"), Toast.LENGTH_LONG).show();
    }

	@Override
	public final void setPresenter(LoginContract.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void showMessage(CharSequence message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Finishes the host activity with RESULT_OK, while setResultCanceled below uses
     * RESULT_CANCELED.
     */
    @Override
    public final void setResultCanceledOk() {
        finishWithResult(Activity.RESULT_OK);
    }

    @Override
    public final void setResultCanceled() {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    /**
     * Hides the keyboard using the submit button's context and view, then clears focus from
     * whichever view holds it. getActivity is not checked for null here, so this must run while
     * the fragment is attached.
     */
    @Override
    public final void hideKeyboard() {
        IoUtils.hideKeyboard(messageLabel.getContext(), messageLabel);
        final View focus = this.getActivity().getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }

    }

    /**
     * Finishes with RESULT_OK first and then shows the thank-you dialog.
     */
    @Override
    public final void showLinkSuccess() {
        setResultCanceledOk();
        ButtonLabels.showDialog(Strings.get("title.thankyou"), Strings.get("confirmation.email.linked"), Strings.get("action.ok"));
    }

    /**
     * After taking focus, the layout shows the error its ErrorInterface reads from the presenter.
     */
    @Override
    public final void focusEmailField() {
        this.emailLayout.requestFocus();
        this.emailLayout.showError();
    }

    @Override
    public final void focusPasswordField() {
        this.passwordLayout.requestFocus();
        this.passwordLayout.showError();
    }

    @Override
    public final void clearEmailError() {
        this.emailLayout.clearError();
    }

    @Override
    public final void clearPasswordError() {
        this.passwordLayout.clearError();
    }

    @Override
    public final void clearConfirmPasswordError() {
        this.confirmPasswordLayout.clearError();
    }

    /**
     * The dialog's inner dialog is null before the first show; the isShowing check keeps an
     * already visible dialog from being shown again.
     */
    @Override
    public final void showErrorDialog() {
        if (errorDialog == null) {
            errorDialog = new LoadingDialog(getActivity());
        }
        boolean showing = errorDialog.dialog != null && errorDialog.dialog.isShowing();
        if (!showing) {
            errorDialog.show();
        }
    }

    /**
     * Does nothing if showErrorDialog was never called.
     */
    @Override
    public final void hideErrorDialog() {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    @Override
    public final Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * The component is built before the controller so that it can be passed in along with the
     * view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentCacheComponent.Builder builder = new FragmentCacheComponent.Builder(getActivity());
        builder.lifecycleBuilder = this;
        component = builder.build();
        // The LoginTaskFragment must already be added under LoginTaskFragment.TAG, otherwise null
        // is passed as the LoginActions. savedInstanceState is forwarded here, pairing with
        // presenter.saveInstanceState.
        LoginController.create(this, (LoginActions) getFragmentManager().findFragmentByTag(LoginTaskFragment.TAG), component, AnalyticsContext.getApp().loginTracker, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View result;
        // When the stored style resource equals this exact value, the relog layout is inflated;
        // every other theme gets the settings layout. Both bindings expose the same field names,
        // so the rest of the fragment works the same with either.
        if (this.getArguments().getInt("theme") == 2131493016) {
            FragmentMsisdnRelogAddCredentialsBinding itemBinding = (FragmentMsisdnRelogAddCredentialsBinding) LayoutBinder.inflate(
                    inflater, R.layout.fragment_msisdn_relog_add_credentials, container);
            // The presenter is bound into the layout here, so it has to be set before inflation.
            itemBinding.setPresenter(presenter);
            this.emailLayout = itemBinding.emailLayout;
            this.passwordLayout = itemBinding.passwordLayout;
            this.confirmPasswordLayout = itemBinding.confirmPasswordLayout;
            // The submit button fills messageLabel, which hideKeyboard uses.
            this.messageLabel = itemBinding.submitButton;
            result = itemBinding.root;
        } else {
            FragmentMsisdnSettingsAddCredentialsBinding itemBinding = (FragmentMsisdnSettingsAddCredentialsBinding) LayoutBinder.inflate(
                    inflater, R.layout.fragment_msisdn_settings_add_credentials, container);
            itemBinding.setPresenter(presenter);
            this.emailLayout = itemBinding.emailLayout;
            this.passwordLayout = itemBinding.passwordLayout;
            this.confirmPasswordLayout = itemBinding.confirmPasswordLayout;
            this.messageLabel = itemBinding.submitButton;
            result = itemBinding.root;
        }
        return result;
    }

    /**
     * Lets the presenter add its own form state to the same Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveInstanceState(outState);
    }

    /**
     * Presenter start and stop follow the fragment's onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each field's focus listener updates the layout's focused look and then notifies the
        // presenter.
        this.emailLayout.getEditText().setOnFocusChangeListener(new FocusChangeListener(this.emailLayout, this.presenter));
        this.emailLayout.getLabel().setText(Strings.get("title.login.email"));
        // The email error text is read from the presenter on demand; a null error means the field
        // has no error.
        this.emailLayout.setErrorInterface(new ErrorFloatLabelLayout.ErrorInterface() {
            @Override
            public final boolean hasError() {
                if (presenter.getEmailError() != null) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public final CharSequence getError() {
                return presenter.getEmailError();
            }

            @Override
            public final boolean isPersistent() {
                return false;
            }

            @Override
            public final void onErrorCleared() {

            }
        });

        this.passwordLayout.getEditText().setOnFocusChangeListener(new FocusChangeListener(this.passwordLayout, this.presenter));
        this.passwordLayout.getLabel().setText(Strings.get("title.login.password"));
        this.passwordLayout.setErrorInterface(new ErrorFloatLabelLayout.ErrorInterface() {
            @Override
            public final boolean hasError() {
                if (presenter.getPasswordError() != null) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public final CharSequence getError() {
                return presenter.getPasswordError();
            }

            @Override
            public final boolean isPersistent() {
                return false;
            }

            @Override
            public final void onErrorCleared() {

            }
        });

        // The confirm-password field gets a focus listener but no ErrorInterface, so the fragment
        // only ever clears its error.
        this.confirmPasswordLayout.getEditText().setOnFocusChangeListener(new FocusChangeListener(this.confirmPasswordLayout, this.presenter));
        this.confirmPasswordLayout.getLabel().setText(Strings.get("title.confirm.password"));

        // Applies each field's current focus state once the layouts exist.
        refreshLayout(this.emailLayout);
        refreshLayout(this.passwordLayout);
        refreshLayout(this.confirmPasswordLayout);

        EditTextHelper.setImeActionListener(this.confirmPasswordLayout.getEditText(), null);
    }


    /**
     * Setting focused to true and then to the real state makes setFieldFocused always pass through
     * its focused path first. For example, a field without focus goes true then false rather than
     * being left untouched.
     */
    private static void refreshLayout(ErrorFloatLabelLayout layout) {
        boolean focused = layout.getEditText().hasFocus();
        layout.setFieldFocused(true);
        layout.setFieldFocused(focused);
    }

    /**
     * A static class, so it keeps only the layout and the presenter and holds no reference to the
     * fragment.
     */
    static final class FocusChangeListener implements View.OnFocusChangeListener {
        @NonNull
        private final ErrorFloatLabelLayout layout;
        @NonNull
        private final LoginContract.LoginPresenter presenterRef;

        public FocusChangeListener(@NonNull ErrorFloatLabelLayout adapterRef, @NonNull LoginContract.LoginPresenter presenter) {
            super();
            this.layout = adapterRef;
            this.presenterRef = presenter;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            this.layout.setFieldFocused(hasFocus);
            this.presenterRef.onFieldFocusChanged();
        }
    }
}
