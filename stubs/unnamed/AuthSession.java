package unnamed;

/**
 * Stand-in for the social-login SDK's session base (the SDK is not served): a signed-in session
 * and its token.
 */
public abstract class AuthSession<T> {
    public final T authToken;

    protected AuthSession(T authToken) {
        this.authToken = authToken;
    }
}
