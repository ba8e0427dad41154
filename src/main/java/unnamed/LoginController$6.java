package unnamed;

/**
 * When called, it calls d and then LoginChecker.checkLogin.
 */
final class LoginController$6 implements Callback2<String> {
    final LoginController controller;

    LoginController$6(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public final void call(String value) {
        LoginController.d(controller);
        LoginChecker.checkLogin();
    }
}
