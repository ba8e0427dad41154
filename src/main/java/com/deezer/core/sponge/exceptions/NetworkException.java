package com.deezer.core.sponge.exceptions;

/**
 * What was asked for needs the network, which the app can't use now (no connection, or the user
 * put the app offline).
 */
public final class NetworkException extends RuntimeException {
    private NetworkException(String message) {
        super(message);
    }

    /** The failure of content that only plays online, while the app is offline. */
    public static NetworkException createNetworkFailureException() {
        return new NetworkException("The content plays online only");
    }
}
