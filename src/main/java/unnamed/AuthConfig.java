package unnamed;

/**
 * The app's keys with the social network's sign-in service: the consumer secret signs the app's
 * requests (see {@link OAuthRequest}).
 */
final class AuthConfig {
    final String consumerSecret;

    AuthConfig(String consumerSecret) {
        this.consumerSecret = consumerSecret;
    }
}
