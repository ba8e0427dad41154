package com.deezer.core.sponge.exceptions;

/**
 * A request to the server failed. The cause, when there is one, is the error the server answered
 * with (for example a {@code ServerError} with its error code).
 */
public class SpongeExceptions extends Exception {

    public SpongeExceptions(String message) {
        super(message);
    }

    public SpongeExceptions(Throwable cause) {
        super(cause);
    }
}
