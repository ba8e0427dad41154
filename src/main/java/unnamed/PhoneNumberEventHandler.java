/*
 * Callback that ignores its string value and asks the presenter's LoginActions to remove the
 * sticky PhoneNumberEvent given at construction.
 */
package unnamed;

final class PhoneNumberEventHandler implements Callback2<String> {

    final PhoneNumberEvent event;
    final ChangePhoneNumberPresenter presenter;

    PhoneNumberEventHandler(ChangePhoneNumberPresenter presenter, PhoneNumberEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public final void onResult(String value) {
        presenter.loginActions.removeStickyEvent(event);
    }
}
