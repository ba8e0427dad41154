/*
 * Callback that ignores its string result and shows the loading indicator through the presenter's
 * view.
 */
package unnamed;

final class ShowLoadingHandler implements Callback2<String> {

    final ChangePhoneNumberPresenter presenter;

    ShowLoadingHandler(ChangePhoneNumberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(String value) {
        presenter.view.showLoading();
    }
}
