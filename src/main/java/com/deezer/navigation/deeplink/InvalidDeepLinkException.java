package com.deezer.navigation.deeplink;

/**
 * A link of a known kind that lacks a part it needs, such as the id of the content, or whose
 * parts cannot be read.
 */
public final class InvalidDeepLinkException extends DeepLinkException {
    public InvalidDeepLinkException(String message) {
        super(message);
    }

    public InvalidDeepLinkException(String message, Throwable cause) {
        super(message, cause);
    }
}
