package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Patterns;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the add-credentials screen (LoginFragment): an email, a password and its confirmation,
 * checked before they go to the server through the login actions. In a phone account's re-login
 * (its ended session's token is kept, see {@link AppConfig#pendingToken}) the email and password
 * are added with that token and the user is signed in with them ({@link RemoveResultStep} to {@link CloseStep}); in the
 * settings the account links the email and the screen says so. The social networks' buttons start
 * their sign-ins: the account provider's through the screen's component, the social network's
 * through its login helper; a sign-in that ends without a session is told.
 */
public final class LoginController implements LoginContract.LoginPresenter, SessionListener {
    /** The view state while a request runs: the submit waits. */
    private static final int BUSY = 4;
    private static final int MIN_PASSWORD = 6;

    @NonNull
    private final LoginContract.LoginView view;
    @NonNull
    private final LoginActions loginActions;
    @NonNull
    private final Component component;
    @NonNull
    private final Tracker tracker;
    private StringParcel email = new StringParcel();
    private StringParcel password = new StringParcel();
    private StringParcel confirmPassword = new StringParcel();
    private final IntValueModel viewState = new IntValueModel();
    private final ToggleState toggleState = new ToggleState(false);
    @Nullable
    private CharSequence emailError;
    @Nullable
    private CharSequence passwordError;
    /** The social network's login, made when its button is first tapped. */
    @Nullable
    private ActivityHelper socialLogin;
    private boolean socialLoginRunning;

    private LoginController(@NonNull LoginContract.LoginView view, @NonNull LoginActions loginActions,
                            @NonNull Component component, @NonNull Tracker tracker, @Nullable Bundle state) {
        this.view = view;
        this.loginActions = loginActions;
        this.component = component;
        this.tracker = tracker;
        if (state != null && state.getParcelable("email") != null) {
            email = state.getParcelable("email");
            password = state.getParcelable("password");
            confirmPassword = state.getParcelable("confirmPassword");
        }
        email.addOnPropertyChangedCallback(new EmailChangeCallback(this));
        password.addOnPropertyChangedCallback(new PasswordChangeCallback(this));
        confirmPassword.addOnPropertyChangedCallback(new ConfirmPasswordChangeCallback(this));
        a(this);
    }

    /** Makes the screen's presenter and hands it to the screen. */
    static void create(@NonNull LoginContract.LoginView view, @NonNull LoginActions loginActions,
                       @NonNull Component component, @NonNull Tracker tracker, @Nullable Bundle state) {
        view.setPresenter(new LoginController(view, loginActions, component, tracker, state));
    }

    /** A field changed: its error goes, and the submit is possible once all three are filled. */
    static void a(LoginController controller) {
        controller.emailError = null;
        controller.passwordError = null;
        controller.toggleState.setEnabled(controller.isFilled());
    }

    static LoginContract.LoginView b(LoginController controller) {
        return controller.view;
    }

    static LoginActions c(LoginController controller) {
        return controller.loginActions;
    }

    /**
     * The sign-in that follows takes what the account has now: the email and password typed,
     * or, when none were (a social network's account was linked), the session kept.
     */
    static void d(LoginController controller) {
        Credentials credentials = AppConfig.getCredentials();
        credentials.email = controller.email.isEmpty() ? null : controller.email.getText();
        credentials.password = controller.password.isEmpty() ? null : controller.password.getText();
    }

    /** A request failed: the wait ends and the server's reason (or a general one) shows. */
    static void a(LoginController controller, Throwable error) {
        controller.viewState.setValue(0);
        controller.view.hideErrorDialog();
        String reason = error instanceof RequestFailedException ? ((RequestFailedException) error).errorMessage : null;
        controller.view.showMessage(reason != null ? reason
                : error instanceof RuntimeException && error.getMessage() != null ? error.getMessage()
                : Strings.get("message.error.server.v2"));
    }

    private boolean isFilled() {
        return !email.isEmpty() && !password.isEmpty() && !confirmPassword.isEmpty();
    }

    @Override
    public boolean isValid() {
        return emailError == null && passwordError == null && isFilled();
    }

    @Override
    public void onSubmitClick() {
        String mail = email.getText().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            emailError = Strings.get("form.error.email.badformat");
            view.focusEmailField();
            return;
        }
        if (password.getText().length() < MIN_PASSWORD) {
            passwordError = Strings.format("form.error.password.notenoughchars", String.valueOf(MIN_PASSWORD));
            view.focusPasswordField();
            return;
        }
        if (!password.getText().equals(confirmPassword.getText())) {
            passwordError = Strings.get("password.change.error.newPasswordsAreDifferent");
            view.focusPasswordField();
            return;
        }
        tracker.trackEvent("add_credentials");
        view.hideKeyboard();
        viewState.setValue(BUSY);
        String pendingToken = AppConfig.getAccount().pendingToken;
        if (pendingToken != null) {
            loginActions.addCredentialsWithPhone(pendingToken, mail, password.getText());
        } else {
            loginActions.addCredentials(mail, password.getText());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCredentials(CredentialsEvent event) {
        onAdded(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCredentialsWithPhone(CredentialsWithPhoneEvent event) {
        onAdded(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLinkAccount(LinkAccountEvent event) {
        onAdded(event);
    }

    /**
     * The server took the account's new way to sign in. In a re-login the user is signed in with
     * it (on a worker thread, under the wait dialog), then the screen closes; in the settings the
     * screen closes and says that the email is linked.
     */
    private void onAdded(Result2<?> event) {
        if (event.isError()) {
            loginActions.removeStickyEvent(event);
            new FailureCallback(this).call(event.error);
            return;
        }
        if (event instanceof CredentialsEvent) {
            loginActions.removeStickyEvent(event);
            viewState.setValue(0);
            view.showLinkSuccess();
            return;
        }
        new DataStream<String>(rx.Observable.just(""))
                .doOnNext(new RemoveResultStep(this, event))
                .doOnNext(new ShowLoadingStep(this))
                .deliverOn(new WorkerScheduler())
                .doOnNext(new SignInStep(this))
                .deliverOn(Schedulers.ui())
                .subscribe(new CloseStep(this), new FailureCallback(this));
    }

    /** Runs the steps after it on a worker thread: the sign-in waits for the server. */
    private static final class WorkerScheduler implements Scheduler {
        @Override
        public void stop() {
        }

        @Override
        public void post(Runnable runnable) {
            new Thread(runnable, "relog").start();
        }

        @Override
        public void postDelayed(Runnable runnable, Long delay) {
            post(runnable);
        }
    }

    @Override
    public void onCancelClick() {
        view.setResultCanceled();
    }

    @Override
    public void onFieldFocusChanged() {
        toggleState.setEnabled(isFilled());
    }

    @Override
    public void onGoogleClick() {
        component.getApi().startSignIn();
    }

    /** The account provider signed the user in: the account is linked to it. */
    @Override
    public void onGoogleSignIn(GoogleSignInAccount signInAccount) {
        viewState.setValue(BUSY);
        loginActions.linkGoogleAccount(AppConfig.getCredentials().token, signInAccount);
    }

    @Override
    public void onFacebookClick() {
        if (socialLogin == null) {
            socialLogin = new ActivityHelper((ToolbarHost) view.getHostActivity());
        }
        socialLoginRunning = true;
        socialLogin.performLogin();
    }

    /** The social network's login ended without a session: the user is told it failed. */
    @Override
    public void onSessionStopped() {
        if (socialLoginRunning) {
            socialLoginRunning = false;
            view.showMessage(Strings.get("MS-global-signing-unabletosigning"));
        }
    }

    /** The account provider's button shows when the device has its services. */
    @Override
    public boolean isSeparatorVisible() {
        return !(component instanceof NoOpComponent);
    }

    @Override
    public StringParcel getEmail() {
        return email;
    }

    @Override
    public StringParcel getPassword() {
        return password;
    }

    @Override
    public StringParcel getConfirmPassword() {
        return confirmPassword;
    }

    @Override
    public CharSequence getPasswordError() {
        return passwordError;
    }

    @Override
    public CharSequence getEmailError() {
        return emailError;
    }

    @Override
    public IntValueModel getViewState() {
        return viewState;
    }

    @Override
    public ToggleState getToggleState() {
        return toggleState;
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        outState.putParcelable("email", email);
        outState.putParcelable("password", password);
        outState.putParcelable("confirmPassword", confirmPassword);
    }

    @Override
    public void start() {
        loginActions.registerEventBus(this);
        ActivityHelper.register(this);
    }

    @Override
    public void stop() {
        ActivityHelper.unregister(this);
        loginActions.unregisterEventBus(this);
    }

    /**
     * Runs on changes to the observed field. After calling a, it clears the email error.
     */
    static final class EmailChangeCallback extends ChangeObservable.Callback {
        final LoginController controller;

        EmailChangeCallback(LoginController controller) {
            super();
            this.controller = controller;
        }

        @Override
        public final void onChanged(ChangeObservable sender, int propertyId) {
            LoginController.a(controller);
            LoginController.b(controller).clearEmailError();
        }
    }

    /**
     * Runs on changes to the observed field. After calling a, it clears the password error.
     */
    static final class PasswordChangeCallback extends ChangeObservable.Callback {
        final LoginController controller;

        PasswordChangeCallback(LoginController controller) {
            super();
            this.controller = controller;
        }

        @Override
        public final void onChanged(ChangeObservable sender, int propertyId) {
            LoginController.a(controller);
            LoginController.b(controller).clearPasswordError();
        }
    }

    /**
     * Runs on changes to the observed field. After calling a, it clears the confirm password error.
     */
    static final class ConfirmPasswordChangeCallback extends ChangeObservable.Callback {
        final LoginController controller;

        ConfirmPasswordChangeCallback(LoginController controller) {
            super();
            this.controller = controller;
        }

        @Override
        public final void onChanged(ChangeObservable sender, int propertyId) {
            LoginController.a(controller);
            LoginController.b(controller).clearConfirmPasswordError();
        }
    }

    /**
     * Holds the Result2 it was given. When called, it removes that sticky event through c.
     */
    static final class RemoveResultStep implements Callback2<String> {
        final LoginController controller;
        final Result2 result;

        RemoveResultStep(LoginController controller, Result2 result) {
            this.controller = controller;
            this.result = result;
        }

        @Override
        public final void call(String value) {
            // Removal keeps the handled result from being posted again after re-registering.
            LoginController.c(controller).removeStickyEvent(result);
        }
    }

    /**
     * When called, it shows the error dialog on the view returned by b.
     */
    static final class ShowLoadingStep implements Callback2<String> {
        final LoginController controller;

        ShowLoadingStep(LoginController controller) {
            this.controller = controller;
        }

        @Override
        public final void call(String value) {
            LoginController.b(controller).showErrorDialog();
        }
    }

    /**
     * When called, it calls d and then LoginChecker.checkLogin.
     */
    static final class SignInStep implements Callback2<String> {
        final LoginController controller;

        SignInStep(LoginController controller) {
            this.controller = controller;
        }

        @Override
        public final void call(String value) {
            LoginController.d(controller);
            LoginChecker.checkLogin();
        }
    }

    static final class CloseStep implements Callback2<String> {
        final LoginController controller;

        CloseStep(LoginController controller) {
            this.controller = controller;
        }

        /**
         * The dialog is hidden before the activity finishes with RESULT_OK.
         */
        @Override
        public final void call(String value) {
            LoginController.b(controller).hideErrorDialog();
            LoginController.b(controller).setResultCanceledOk();
        }
    }

    /**
     * Forwards the error to a, together with the controller.
     */
    static final class FailureCallback implements Callback2<Throwable> {
        final LoginController controller;

        FailureCallback(LoginController controller) {
            this.controller = controller;
        }

        @Override
        public final void call(Throwable value) {
            LoginController.a(controller, value);
        }
    }
}
