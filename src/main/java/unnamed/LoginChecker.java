/*
 * Logs in on a worker thread and turns any failure into a RuntimeException carrying a localized
 * text or the server's message. Login states 3 and 7 count as success: the session task is
 * started, and a deep link from the router is opened if there is one. Any other state ends in an
 * exception, whose message comes from the last server response when it can.
 */
package unnamed;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import deezer.android.app.DZMidlet;

import java.util.Iterator;

import org.json.JSONObject;

public class LoginChecker {
    private static final String TAG = LoginChecker.class.getSimpleName();

    @WorkerThread
    public static void checkLogin() {
        Log2.trace();
        byte loginState = ConnectionManager.login(true, true);
        boolean userOrVisitor = false;
        Log2.trace();
        if (loginState == (byte) 3) {
            userOrVisitor = true;
        } else if (loginState == (byte) 7) {
            userOrVisitor = true;
        }
        if (userOrVisitor) {
            Log2.trace();
            // What the user's offer allows is known once the user's data is in.
            AppComponents.getSession(DZMidlet.appContext).getTask().start();
            DeepLink deepLink = RouterFactory.create(3).open(AnalyticsContext.getServices(), AppConfig.getSession());
            if (deepLink != null) {
                deepLink.open(DZMidlet.appContext, new ActivityRegistry());
                return;
            }
            return;
        }
        // Message order: an INSTANT_AUTH extra set to true gives the check-your-email text;
        // failing that, an ErrorContent with a non-empty message gives that message; otherwise the
        // generic login error is used.
        Content loginResponse = (Content) ConnectionManager.getInstance().getLastResponse();
        if (loginResponse != null) {
            JSONObject args = loginResponse.getExtras();
            if (args != null) {
                Iterator it = args.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if ("INSTANT_AUTH".equals(key)) {
                        if (args.optBoolean(key, false)) {
                            throw new RuntimeException(Strings.get("message.connect.link.checkYourEmail").toString());
                        }
                    }
                }
            }
            if (loginResponse instanceof ErrorContent) {
                String message = loginResponse.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    throw new RuntimeException(message);
                }
            }
        }
        throw new RuntimeException(Strings.get("message.login.error").toString());
    }
}
