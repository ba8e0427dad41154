package unnamed;

/**
 * A response from the server.
 */
public class Content {
}
