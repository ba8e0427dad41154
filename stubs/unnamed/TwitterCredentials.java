package unnamed;

/**
 * Stand-in for the social-login SDK's OAuth token (the SDK is not served): token and secret.
 */
public class TwitterCredentials {
    public final String token;
    public final String secret;

    public TwitterCredentials(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
