package unnamed;

/**
 * A screen that follows the social network's session (see SocialLogin): it registers while it
 * shows (ActivityHelper#register) and unregisters when it stops; each change of the session is
 * told to it.
 */
public interface SessionListener {
    default void onSessionStarted() {
    }

    default void onSessionResumed() {
    }

    default void onSessionPaused() {
    }

    /** The session ended, or a login ended without one. */
    default void onSessionStopped() {
    }
}
