package unnamed;

/**
 * Stand-in for the social-login SDK's auth configuration, which its REST client keeps.
 */
public class ClientCore {
}
