package com.deezer.navigation.deeplink;

/**
 * A link whose route the app does not know.
 */
public final class UnsupportedDeepLinkException extends DeepLinkException {
    public UnsupportedDeepLinkException(String message) {
        super(message);
    }
}
