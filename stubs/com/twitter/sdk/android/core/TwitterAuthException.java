package com.twitter.sdk.android.core;

/**
 * Stand-in for the social-login SDK's sign-in error (the SDK is not served): an authorization
 * that failed.
 */
public class TwitterAuthException extends TwitterException {
    public TwitterAuthException(String message) {
        super(message);
    }
}
