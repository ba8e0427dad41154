/*
 * Stand-in for the social-login SDK's sign-in through the network's web page (the SDK is not
 * served): the sign-in service can't be reached, so it never starts.
 */
package unnamed;

import android.app.Activity;

public final class WebLoginHandler extends LoginHandler {
    public WebLoginHandler(AuthConfig authConfig, AuthFlow.ResultCallback callback, int requestCode) {
        super(authConfig, callback, requestCode);
    }

    @Override
    boolean authorize(Activity activity) {
        return false;
    }
}
