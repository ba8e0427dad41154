package unnamed;

/**
 * The server refused the call because the user is not signed in.
 */
public final class AuthError extends AppError {

    AuthError(Throwable cause) {
        super(cause);
    }
}
