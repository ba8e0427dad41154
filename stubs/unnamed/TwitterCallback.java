package unnamed;

import com.twitter.sdk.android.core.TwitterException;

/**
 * Stand-in for the social-login SDK's result callback (the SDK is not served): it gets the
 * signed-in result or the error.
 */
public abstract class TwitterCallback<T> {
    public abstract void onSuccess(TwitterResult<T> result);

    public abstract void onFailure(TwitterException exception);
}
