package unnamed;

/**
 * Forwards the error to a, together with the controller.
 */
final class LoginController$8 implements Callback2<Throwable> {
    final LoginController controller;

    LoginController$8(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public final void call(Throwable value) {
        LoginController.a(controller, value);
    }
}
