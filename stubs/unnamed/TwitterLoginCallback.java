/*
 * Stand-in for the social-login SDK's login callback (the SDK is not served): it hands the end of
 * a login to the login client's callback.
 */
package unnamed;

import com.twitter.sdk.android.core.TwitterException;

public final class TwitterLoginCallback extends TwitterCallback<TwitterUserSession> {
    private final TwitterProvider provider;

    public TwitterLoginCallback(TwitterProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSuccess(TwitterResult<TwitterUserSession> result) {
        provider.callback.onSuccess(result);
    }

    @Override
    public void onFailure(TwitterException exception) {
        provider.callback.onFailure(exception);
    }
}
