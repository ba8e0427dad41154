package unnamed;

/**
 * Stand-in for the social-login SDK's session manager. No sign-in service is reached, so it never
 * holds a session and clearing has nothing to drop.
 */
public final class TwitterSessionManager {
    public void clearActiveSession() {
    }
}
