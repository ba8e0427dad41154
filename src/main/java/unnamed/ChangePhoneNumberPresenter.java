package unnamed;

import android.support.annotation.NonNull;

/**
 * Drives the change-phone-number screen: the request callbacks (loading shown, loading hidden and
 * screen closed, errors) act on its view through it.
 */
final class ChangePhoneNumberPresenter {

    @NonNull
    final ChangePhoneNumberContract.View2 view;

    ChangePhoneNumberPresenter(@NonNull ChangePhoneNumberContract.View2 view) {
        this.view = view;
    }

    /**
     * A request failed: the loading indicator goes, so the user can try again, and a short error
     * text says that it did not work. The cause is logged, not shown, since it is meant for
     * developers.
     */
    void onError(Throwable error) {
        ErrorReporter.log("Phone number change failed: " + error);
        view.hideLoading();
        ButtonLabels.showToast(Strings.get("message.error.server.v2"), false);
    }
}
