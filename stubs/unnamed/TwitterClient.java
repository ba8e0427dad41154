package unnamed;

/**
 * Stand-in for the social-login SDK's client singleton (the SDK is not served). It holds the
 * session manager; no sign-in service is reached.
 */
public final class TwitterClient {
    private static TwitterClient instance;

    public final TwitterSessionManager sessionManager = new TwitterSessionManager();

    private TwitterClient() {
    }

    public static synchronized TwitterClient getInstance() {
        if (instance == null) {
            instance = new TwitterClient();
        }
        return instance;
    }

    /** The SDK checks that it was set up; the stand-in is always set up. */
    public static void ensureInitialized() {
        getInstance();
    }
}
