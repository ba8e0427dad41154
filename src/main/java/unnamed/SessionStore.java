package unnamed;

/**
 * Holds the signed-in user's session for the app component.
 */
public final class SessionStore {
    public final boolean isLoggedIn() {
        return UserSession.isActive(AppConfig.getSession());
    }
}
