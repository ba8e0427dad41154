/*
 * Describes the new phone number screen. The presenter exposes the phone field, error toggle,
 * country picker, countries, hint and texts, and reacts to input, country choice, submit and state
 * saving. The view is what the presenter drives to show the country picker, move or drop focus,
 * show an error or fill in the number.
 */
package unnamed;

import android.os.Bundle;

public interface NewPhoneNumberContract {
    interface Presenter extends LifecyclePresenter {

        PhoneNumberField getPhoneField();

        ToggleState getErrorHandler();

        IntValueModel getCountryPicker();

        ObservableValue<Avatar> getCountries();

        String getCountryName();

        String getHint();

        void onPhoneNumberChanged(CharSequence field);

        void onCountrySelected(Avatar country);

        void onStartFlow();

        void saveState(Bundle outState);

        void onSubmit();

        String getPhoneText();

        String getResourceString(int id);
    }

    interface View2 {
        void setRecipient(CountryList<Avatar> countries);

        void showCountryPicker();

        void requestPhoneFocus();

        void hideKeyboard();

        void showError();

        void showPhoneNumber();
    }
}
