package unnamed;

/**
 * Runs on changes to the observed field. After calling a, it clears the email error.
 */
final class LoginController$1 extends ChangeObservable.Callback {
    final LoginController controller;

    LoginController$1(LoginController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onChanged(ChangeObservable sender, int propertyId) {
        LoginController.a(controller);
        LoginController.b(controller).clearEmailError();
    }
}
