package unnamed;

import com.deezer.core.sponge.exceptions.NetworkException;

/**
 * Tells failures that come from the network apart from the others.
 */
public final class NetworkErrors {
    private NetworkErrors() {
    }

    /** Whether the error is the network's: no connection, or content that needs it while offline. */
    public static boolean isNetworkError(Throwable error) {
        return error instanceof NetworkException || AppError.from(error) instanceof ConnectionError;
    }
}
