package unnamed;

/**
 * A user's access token with the social network; its secret signs the user's requests (see
 * {@link OAuthRequest}).
 */
final class AuthToken {
    final String secret;

    AuthToken(String secret) {
        this.secret = secret;
    }
}
