package unnamed;

/**
 * Where the connection manager keeps the social-network user it is connected as.
 */
public final class UserStore {
}
