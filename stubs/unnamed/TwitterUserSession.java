package unnamed;

/**
 * Stand-in for the social-login SDK's user session (the SDK is not served): the signed-in
 * account's name and its credentials.
 */
public class TwitterUserSession extends AuthSession<TwitterCredentials> {
    public final String userName;

    public TwitterUserSession(TwitterCredentials credentials, String userName) {
        super(credentials);
        this.userName = userName;
    }
}
