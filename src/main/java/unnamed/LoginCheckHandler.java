/*
 * Callback that ignores its string result and runs LoginChecker.checkLogin on each call.
 */
package unnamed;

final class LoginCheckHandler implements Callback2<String> {

    final ChangePhoneNumberPresenter presenter;

    LoginCheckHandler(ChangePhoneNumberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(String value) {
        LoginChecker.checkLogin();
    }
}
