/*
 * Callback that passes any Throwable it receives to the presenter's onError.
 */
package unnamed;

final class PhoneNumberErrorHandler implements Callback2<Throwable> {

    final ChangePhoneNumberPresenter presenter;

    PhoneNumberErrorHandler(ChangePhoneNumberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Throwable e) {
        presenter.onError(e);
    }
}
