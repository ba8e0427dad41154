package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the phone-number screen (PhoneNumberInputFragment), in a phone account's re-login (the
 * number to type again) and in the settings (the account's new number): the country, chosen from
 * the server's countries (the account's first, else the device's), and the number, checked as it
 * is typed. Submitted, the server sends a code to the number by text message; then the code's
 * screen takes over (a {@link TokensStatus} on the event bus: the number, and that the code may
 * be sent again). A number the server refuses shows its reason under the field.
 */
public final class NewPhoneNumberPresenter implements NewPhoneNumberContract.Presenter {
    /** The picker's state while the server sends the code: the submit waits. */
    private static final int SENDING = 4;

    @NonNull
    private final NewPhoneNumberContract.View2 view;
    @NonNull
    private final AppConfig.Profile profile;
    @NonNull
    private final ImageUrlBuilder images;
    @NonNull
    private final LoginActions loginActions;
    @NonNull
    private final EventBus eventBus;

    private final PhoneNumberField phoneField = new PhoneNumberField();
    private final ToggleState inputValid = new ToggleState(false);
    private final IntValueModel countryPicker = new IntValueModel();
    private final ObservableValue<Avatar> country = new ObservableValue<>();
    private CountryList<Avatar> countries = Constants.EMPTY;

    private NewPhoneNumberPresenter(@NonNull NewPhoneNumberContract.View2 view, @NonNull AppConfig.Profile profile,
                                    @NonNull ImageUrlBuilder images, @NonNull LoginActions loginActions,
                                    @NonNull EventBus eventBus) {
        this.view = view;
        this.profile = profile;
        this.images = images;
        this.loginActions = loginActions;
        this.eventBus = eventBus;
    }

    /** Makes the screen's presenter; the screen keeps it. */
    static void attach(@NonNull PhoneNumberInputFragment view, @NonNull AppConfig.Profile profile,
                       @NonNull ImageUrlBuilder images, @NonNull LoginActions loginActions,
                       @NonNull EventBus eventBus, @Nullable Bundle savedInstanceState) {
        NewPhoneNumberPresenter presenter = new NewPhoneNumberPresenter(view, profile, images, loginActions, eventBus);
        if (savedInstanceState != null) {
            presenter.onPhoneNumberChanged(savedInstanceState.getString("phone", ""));
        }
        view.presenter = presenter;
    }

    @Override
    public PhoneNumberField getPhoneField() {
        return phoneField;
    }

    /** Whether the number typed may be sent. */
    @Override
    public ToggleState getErrorHandler() {
        return inputValid;
    }

    @Override
    public IntValueModel getCountryPicker() {
        return countryPicker;
    }

    /** The chosen country. */
    @Override
    public ObservableValue<Avatar> getCountries() {
        return country;
    }

    @Override
    public String getCountryName() {
        return country.value == null ? "" : country.value.name;
    }

    @Override
    public String getHint() {
        return Strings.get("settings.user.phonenumber").toString();
    }

    @Override
    public void onPhoneNumberChanged(CharSequence field) {
        phoneField.setText(field.toString());
        inputValid.setEnabled(phoneField.isValid());
    }

    @Override
    public void onCountrySelected(Avatar selected) {
        if (countries != Constants.EMPTY) {
            countries.setSelected(selected);
        }
        country.setValue(selected);
    }

    /** The country's dialling code was tapped: the countries to pick from. */
    @Override
    public void onStartFlow() {
        view.setRecipient(countries);
        view.showCountryPicker();
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putString("phone", phoneField.input.state.text);
    }

    /** The number goes to the server, which sends a code to it. */
    @Override
    public void onSubmit() {
        if (!phoneField.isValid() || country.value == null) {
            view.showError();
            return;
        }
        view.hideKeyboard();
        countryPicker.setValue(SENDING);
        loginActions.requestActivationCode(new PhoneNumber(country.value.dialCode, digits()), true);
    }

    private String digits() {
        return phoneField.input.state.text.replace(" ", "");
    }

    /**
     * The number the screen starts from: in a re-login, the account's number that the server
     * gave; in the settings, the account's number now.
     */
    @Override
    public String getPhoneText() {
        ReloginFlow relog = relog();
        if (relog != null && relog.phoneNumber.length() > 0) {
            return relog.phoneNumber;
        }
        PhoneNumber current = profile.phoneNumber;
        return current == null ? "" : current.countryCode + " " + current.number;
    }

    /** The re-login's choices while a phone account signs in again; null in the settings. */
    private static ReloginFlow relog() {
        return AppConfig.getAccount().pendingToken != null ? AppConfig.getRelogFlow() : null;
    }

    /** The address of the operator's logo at the size. */
    @Override
    public String getResourceString(int size) {
        return images.build(CustomizationConfig.getHeaderLogo(), 0, size, size);
    }

    @Override
    public void onStart() {
        loginActions.registerEventBus(this);
        loginActions.reset();
        if (relog() != null && phoneField.input.state.text.isEmpty()) {
            view.showPhoneNumber();
            onPhoneNumberChanged(getPhoneText());
        }
    }

    @Override
    public void onStop() {
        loginActions.unregisterEventBus(this);
    }

    /** The server's countries, the account's (or the device's) chosen. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCountries(LoginResultEvent event) {
        if (event.isError() || event.value == null) {
            return;
        }
        countries = event.value;
        int chosen = countries.countries.indexOf(country.value != null ? country.value : countries.value);
        onCountrySelected(countries.countries.isEmpty() ? null : countries.countries.get(Math.max(chosen, 0)));
        view.setRecipient(countries);
    }

    /** The code was sent: its screen takes over. A number the server refuses shows its reason. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onActivationCode(ActivationCodeEvent event) {
        loginActions.removeStickyEvent(event);
        countryPicker.setValue(0);
        if (event.isError()) {
            String reason = event.error instanceof RequestFailedException
                    ? ((RequestFailedException) event.error).errorMessage : null;
            phoneField.setResult(new FieldResult(reason != null ? reason : Strings.get("error.phone.invalidformat"),
                    phoneField.input.state.text));
            inputValid.setEnabled(false);
            view.showError();
            return;
        }
        eventBus.post(new TokensStatus(new AccessTokens(country.value.isoCode, country.value.dialCode, digits()), true));
    }
}
