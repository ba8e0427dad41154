package unnamed;

/**
 * The server could not be reached (no network, the app offline, no answer).
 */
public final class ConnectionError extends AppError {

    ConnectionError(Throwable cause) {
        super(cause);
    }
}
