package unnamed;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import unnamed.server.CatalogServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server on a free port of 127.0.0.1, points the app's server_url setting
 * at it and signs in a catalog user; waits for answers that arrive on the main thread.
 */
final class ServerFixture {
    private ServerFixture() {
    }

    /** The server started last. */
    private static CatalogServer server;

    static CatalogServer start(String userId) throws IOException {
        server = CatalogServer.start(0);
        PreferenceStore2.getInstance().putString(NetworkRequest.SERVER_URL_KEY, server.url());
        PreferenceStore2.getInstance().commit();
        signIn(userId);
        return server;
    }

    /** Signs the user in on the server started last: its id, and a session of the user's. */
    static void signIn(String userId) {
        AppConfig.getUser().id = userId;
        AppConfig.getCredentials().token = server.sessionFor(userId);
    }

    /** Gives the signed-in user an active offer of the type ("subscription" the paid one, "free"). */
    static void offer(String type) {
        UserData data = new UserData();
        data.settings = new UserSettings();
        data.settings.type = type;
        data.settings.status = "active";
        AppComponents.getCoreComponent(RuntimeEnvironment.getApplication()).getDataStore().userData = data;
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
