/*
 * Callback that ignores its string result, hides the presenter's loading indicator and then closes
 * the screen through the presenter's view.
 */
package unnamed;

final class HideLoadingAndCloseHandler implements Callback2<String> {

    final ChangePhoneNumberPresenter presenter;

    HideLoadingAndCloseHandler(ChangePhoneNumberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(String value) {
        presenter.view.hideLoading();
        presenter.view.closeScreen();
    }
}
