/*
 * Stand-in for the social-login SDK's login client (the SDK is not served): its authorization
 * flow and the callback that hears how a login ended. No login ever succeeds here.
 */
package unnamed;

public final class TwitterProvider {
    public final AuthFlow authFlow;
    public final TwitterCallback<TwitterUserSession> callback;

    public TwitterProvider(AuthFlow authFlow, TwitterCallback<TwitterUserSession> callback) {
        this.authFlow = authFlow;
        this.callback = callback;
    }
}
