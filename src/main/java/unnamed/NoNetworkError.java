package unnamed;

/**
 * The failure of a request that could not reach the server: no network, or the app offline.
 */
public final class NoNetworkError extends Content {
    public NoNetworkError(String message) {
        this.code = 0;
        this.message = message;
    }
}
