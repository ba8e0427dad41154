package unnamed;

/**
 * The change-phone-number screen as its presenter sees it.
 */
public interface ChangePhoneNumberContract {

    /**
     * The screen: a loading indicator while a request runs, and the way out once the number is
     * changed.
     */
    interface View2 {
        void showLoading();

        void hideLoading();

        void closeScreen();
    }
}
