package unnamed;

/**
 * Runs on changes to the observed field. After calling a, it clears the password error.
 */
final class LoginController$2 extends ChangeObservable.Callback {
    final LoginController controller;

    LoginController$2(LoginController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onChanged(ChangeObservable sender, int propertyId) {
        LoginController.a(controller);
        LoginController.b(controller).clearPasswordError();
    }
}
