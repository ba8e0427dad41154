package unnamed;

/**
 * The user's login in the web app in front, as the app tells it: whether the user is logged in,
 * the names and the token.
 */
public final class LoginState {
    private static final LoginState INSTANCE = new LoginState();

    public volatile boolean loggedIn;
    public volatile String firstName;
    public volatile String lastName;
    public volatile String accountId;
    public volatile String token;

    private LoginState() {
    }

    public static LoginState get() {
        return INSTANCE;
    }
}
