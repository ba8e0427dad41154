package unnamed;

/**
 * The connection manager's store of the social-network user it is connected as. No code reads or
 * writes it yet, so it holds nothing.
 */
public final class UserStore {
}
