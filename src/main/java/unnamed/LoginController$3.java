package unnamed;

/**
 * Runs on changes to the observed field. After calling a, it clears the confirm password error.
 */
final class LoginController$3 extends ChangeObservable.Callback {
    final LoginController controller;

    LoginController$3(LoginController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onChanged(ChangeObservable sender, int propertyId) {
        LoginController.a(controller);
        LoginController.b(controller).clearConfirmPasswordError();
    }
}
