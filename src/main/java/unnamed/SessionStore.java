package unnamed;

/**
 * Holds the signed-in user's session for the app component.
 */
public final class SessionStore {
    public final boolean isLoggedIn() {
        return UserSession.isActive(AppConfig.getSession());
    }

    /** Whether someone is signed in (see {@link #isLoggedIn()}). */
    public final boolean isActive() {
        return isLoggedIn();
    }

    /**
     * Ends the session on this device: nobody is signed in any more and what the user signed in
     * with is forgotten.
     */
    public final void end() {
        AppConfig.reset();
    }
}
