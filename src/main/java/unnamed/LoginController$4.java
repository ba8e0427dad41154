package unnamed;

/**
 * Holds the Result2 it was given. When called, it removes that sticky event through c.
 */
final class LoginController$4 implements Callback2<String> {
    final LoginController controller;
    final Result2 result;

    LoginController$4(LoginController controller, Result2 result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public final void call(String value) {
        // Removal keeps the handled result from being posted again after re-registering.
        LoginController.c(controller).removeStickyEvent(result);
    }
}
