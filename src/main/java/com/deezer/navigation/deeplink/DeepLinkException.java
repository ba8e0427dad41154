package com.deezer.navigation.deeplink;

/**
 * A link that cannot be turned into a screen or an action. Unchecked, because links are parsed in
 * constructors and handlers that declare nothing; callers that take links from outside catch it.
 */
public class DeepLinkException extends RuntimeException {
    public DeepLinkException(String message) {
        super(message);
    }

    public DeepLinkException(String message, Throwable cause) {
        super(message, cause);
    }
}
