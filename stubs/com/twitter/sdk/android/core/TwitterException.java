package com.twitter.sdk.android.core;

/**
 * Stand-in for the social-login SDK's error type (the SDK is not served): a failed sign-in.
 */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
