package unnamed;

/**
 * When called, it shows the error dialog on the view returned by b.
 */
final class LoginController$5 implements Callback2<String> {
    final LoginController controller;

    LoginController$5(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public final void call(String value) {
        LoginController.b(controller).showErrorDialog();
    }
}
