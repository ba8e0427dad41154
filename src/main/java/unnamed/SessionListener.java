package unnamed;

/**
 * A screen that follows the social network's session (see SocialLogin): it registers while it
 * shows (ActivityHelper#register) and unregisters when it stops.
 */
public interface SessionListener {
}
