package unnamed;

/**
 * The signed-in user's session services as one object, which {@link SessionHolder} keeps for
 * the parts that reach it statically.
 */
public final class SessionManager {
}
