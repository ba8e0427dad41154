package unnamed;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the screen of the code sent to a phone number (NewPhoneNumberFragment): the code typed
 * goes to the server through the login actions, with the number. In the settings it moves the
 * account from its number to the new one (the screen closes and says so); in a phone account's
 * re-login (its ended session's token is kept, see {@link AppConfig#pendingToken}) it gives the
 * account its number again and the new session signs the user in. The code may be sent again, and the number changed.
 */
public final class ChangePhoneNumberPresenter implements ChangePhoneNumberContract.Presenter {
    /** The status flag while a check runs. */
    private static final int CHECKING = 4;
    /** The status flag once a code was sent. */
    private static final int CODE_SENT = 8;

    @NonNull
    final ChangePhoneNumberContract.View2 view;
    @NonNull
    final LoginActions loginActions;
    /** The number the code was sent to: its country, dialling code and number. */
    @NonNull
    private final AccessTokens newPhoneNumber;
    /** Whether the code may be sent again at all. */
    final ObservableBoolean sendingRetryAllowed = new ObservableBoolean(true);

    private final ToggleState resendState = new ToggleState(true);
    private final ToggleState submitState = new ToggleState(false);
    private final IntValueModel status = new IntValueModel(CODE_SENT);
    private final ObservableValue<String> phoneNumber;
    private final ObservableValue<String> hint =
            new ObservableValue<>(Strings.get("message.numberconfirmation.newactivationcode").toString());
    private String code = "";

    ChangePhoneNumberPresenter(@NonNull ChangePhoneNumberContract.View2 view, @NonNull LoginActions loginActions,
                               @NonNull AccessTokens newPhoneNumber, @NonNull LoginChecker loginChecker,
                               @Nullable Bundle savedInstanceState) {
        this.view = view;
        this.loginActions = loginActions;
        this.newPhoneNumber = newPhoneNumber;
        this.phoneNumber = new ObservableValue<>(newPhoneNumber.format());
        if (savedInstanceState != null) {
            onCodeChanged(savedInstanceState.getString("code", ""));
        }
    }

    private PhoneNumber number() {
        return new PhoneNumber(newPhoneNumber.second, newPhoneNumber.third);
    }

    @Override
    public void submit() {
        status.setValue(CHECKING);
        view.hideKeyboard();
        new ShowLoadingHandler(this).onResult(code);
        if (AppConfig.getAccount().pendingToken != null) {
            loginActions.updatePhoneNumberWithCode(number(), null, code);
        } else {
            loginActions.updatePhoneNumber(AppConfig.getProfile().phoneNumber, number(), code);
        }
    }

    @Override
    public void resendCode() {
        if (sendingRetryAllowed.get()) {
            resendState.setEnabled(false);
            loginActions.requestActivationCode(number(), false);
        }
    }

    @Override
    public void changeNumber() {
        view.goBack();
    }

    /** The code is the 6 digits sent by text message. */
    @Override
    public void onCodeChanged(CharSequence code) {
        this.code = code.toString().trim();
        submitState.setEnabled(this.code.length() == 6);
    }

    @Override
    public ToggleState getResendState() {
        return resendState;
    }

    @Override
    public ToggleState getSubmitState() {
        return submitState;
    }

    @Override
    public IntValueModel getStatus() {
        return status;
    }

    @Override
    public ObservableValue<String> getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public CharSequence getCodeText() {
        return Strings.format("telco.signup.smscode.confirmation", new String[]{newPhoneNumber.format()});
    }

    @Override
    public ObservableValue<String> getHint() {
        return hint;
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putString("code", code);
    }

    @Override
    public void onStart() {
        loginActions.registerEventBus(this);
    }

    @Override
    public void onStop() {
        loginActions.unregisterEventBus(this);
    }

    /** The code was sent again (or could not be). */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onActivationCode(ActivationCodeEvent event) {
        loginActions.removeStickyEvent(event);
        resendState.setEnabled(true);
        if (event.isError()) {
            onError(event.error);
        }
    }

    /** The settings' change of number: kept by the server, the screen closes and says so. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPhoneUpdate(PhoneUpdateEvent event) {
        loginActions.removeStickyEvent(event);
        status.setValue(CODE_SENT);
        if (event.isError()) {
            onError(event.error);
        } else {
            view.hideLoading();
            view.showSavedConfirmation();
        }
    }

    /**
     * The re-login's number was taken with a new session: on a worker thread the event is
     * handled and the user signed in with the session, then the screen closes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPhoneNumber(PhoneNumberEvent event) {
        status.setValue(CODE_SENT);
        if (event.isError()) {
            loginActions.removeStickyEvent(event);
            new PhoneNumberErrorHandler(this).onResult(event.error);
            return;
        }
        new DataStream<String>(rx.Observable.just(event.value).subscribeOn(rx.schedulers.Schedulers.io()))
                .doOnNext(new PhoneNumberEventHandler(this, event))
                .doOnNext(new LoginCheckHandler(this))
                .deliverOn(Schedulers.ui())
                .subscribe(new HideLoadingAndCloseHandler(this), new PhoneNumberErrorHandler(this));
    }

    /**
     * A request failed: the loading indicator goes, so the user can try again, and the server's
     * reason (a wrong code, a number that another account has) shows, or a short error text. The
     * cause is logged.
     */
    void onError(Throwable error) {
        ErrorReporter.log("Phone number change failed: " + error);
        view.hideLoading();
        String reason = error instanceof RequestFailedException ? ((RequestFailedException) error).errorMessage : null;
        ButtonLabels.showToast(reason != null ? reason : Strings.get("message.error.server.v2"), false);
    }
}
