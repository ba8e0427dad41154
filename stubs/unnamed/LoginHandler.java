/*
 * Stand-in for the social-login SDK's authorization handler (the SDK is not served): one way to
 * sign in (the network's app, or its web page), started from an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public abstract class LoginHandler {
    final AuthConfig authConfig;
    final AuthFlow.ResultCallback callback;
    final int requestCode;

    LoginHandler(AuthConfig authConfig, AuthFlow.ResultCallback callback, int requestCode) {
        this.authConfig = authConfig;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /** Starts the sign-in from the activity; false when it can't. */
    abstract boolean authorize(Activity activity);

    /** True when the result was this handler's. No sign-in is started here, so none is. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
