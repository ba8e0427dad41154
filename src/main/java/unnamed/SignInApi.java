package unnamed;

/**
 * The account provider's sign-in as a screen starts it (see {@link GoogleSignInPresenter}): the
 * outcome goes to the screen's sign-in listener.
 */
public interface SignInApi {
    /** A sign-in that does nothing: the device has no account provider's services. */
    SignInApi NONE = new SignInApi() {
        @Override
        public void startSignIn() {
        }

        @Override
        public void signOut() {
        }
    };

    void startSignIn();

    void signOut();

    /** The same as {@link #startSignIn()}. */
    default void signIn() {
        startSignIn();
    }
}
