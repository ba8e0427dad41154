package unnamed;

/**
 * The component of a screen on a device without the account provider's services: the session
 * only, and a sign-in that does nothing.
 */
public final class NoOpComponent implements Component {
}
