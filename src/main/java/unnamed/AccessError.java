package unnamed;

/**
 * The content is not the signed-in user's to see (such as another user's private playlist).
 */
public final class AccessError extends Exception {
    public AccessError() {
        super("The content is not available to the user");
    }
}
