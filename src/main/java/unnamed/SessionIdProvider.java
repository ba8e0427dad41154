package unnamed;

/**
 * The id of the user's session with the server, which links to the server's web pages carry so
 * that the pages know the user.
 */
final class SessionIdProvider {
    private SessionIdProvider() {
    }

    /**
     * The server knows a session by its user's id (every call carries it); empty when no user is
     * signed in.
     */
    static String getSid() {
        return AppConfig.getSession().getId();
    }
}
