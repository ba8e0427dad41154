package unnamed;

/**
 * Calls to the app's server.
 */
public interface Api2 {
}
