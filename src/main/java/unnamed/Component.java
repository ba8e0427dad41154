package unnamed;

import deezer.android.app.DZMidlet;

/**
 * The app's parts that a flow which changes who is signed in needs: the session on this device,
 * and the account provider's sign-in of the screen (see {@link FragmentCacheComponent}).
 */
public interface Component {
    /** The session on this device. */
    default SessionStore getSession() {
        return DZMidlet.instance.preferences.getSessionStore();
    }

    /** The account provider's sign-in; one that does nothing where the screen has none. */
    default SignInApi getApi() {
        return SignInApi.NONE;
    }

    /** The same as {@link #getApi()}. */
    default SignInApi getSignInController() {
        return getApi();
    }
}
