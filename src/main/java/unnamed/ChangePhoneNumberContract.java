package unnamed;

import android.os.Bundle;

/**
 * The change-phone-number screen (the code sent to the new number) as its presenter sees it.
 */
public interface ChangePhoneNumberContract {

    /** The presenter: the code screen's actions and state, kept across a re-creation. */
    interface Presenter extends ActivationCodeContract.Presenter, LifecyclePresenter {
        void saveState(Bundle outState);
    }

    /**
     * The screen: a loading indicator while a request runs, and the way out once the number is
     * changed.
     */
    interface View2 {
        void showLoading();

        void hideLoading();

        void closeScreen();

        /** The number was changed: the screen closes and says so. */
        void showSavedConfirmation();

        /** Back to the number. */
        void goBack();

        void hideKeyboard();
    }
}
