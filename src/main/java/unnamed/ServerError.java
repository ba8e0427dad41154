package unnamed;

/**
 * The server answered with an error.
 */
public final class ServerError extends AppError {

    ServerError(Throwable cause) {
        super(cause);
    }
}
