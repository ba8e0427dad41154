package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Tells the server that the user signs out on this device, so that the session's token stops
 * working there too.
 */
public final class LogoutHandler {
    /** Queue priority of the sign-out; it replaces no other request. */
    private static final int COMMAND = 10;

    private LogoutHandler() {
    }

    /**
     * Sends the sign-out through the primary queue without waiting: the device forgets the
     * session whatever the server answers. Nothing is sent when no session token is known.
     */
    public static void onLogout() {
        String token = AppConfig.getCredentials().token;
        if (TextUtils.isEmpty(token)) {
            return;
        }
        new RequestExecutor().execute(new NetworkRequest(COMMAND, "user.logout", true, "arl", token) {
            @Override
            protected void onSuccess(JSONObject results) {
                Log2.info();
            }

            @Override
            protected void onFailure() {
                Log2.warn();
            }
        });
    }
}
