package unnamed;

final class LoginController$7 implements Callback2<String> {
    final LoginController controller;

    LoginController$7(LoginController controller) {
        this.controller = controller;
    }

    /**
     * The dialog is hidden before the activity finishes with RESULT_OK.
     */
    @Override
    public final void call(String value) {
        LoginController.b(controller).hideErrorDialog();
        LoginController.b(controller).setResultCanceledOk();
    }
}
