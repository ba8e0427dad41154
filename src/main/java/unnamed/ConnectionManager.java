package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import deezer.android.app.DZMidlet;

/**
 * The app's connection to the network and to its server.
 */
public final class ConnectionManager {
    /** Connection types. */
    public static final byte TYPE_WIFI = 1;
    public static final byte TYPE_MOBILE = 2;
    public static final byte TYPE_NONE = 3;

    private static byte state;
    private static byte pendingState;

    private ConnectionManager() {
    }

    /**
     * The kind of network the device is on, {@link #TYPE_NONE} when it has none. Wi-Fi counts only
     * when acceptWifi is set, and mobile data only when acceptMobile is set.
     */
    public static byte getConnectionType(boolean acceptWifi, boolean acceptMobile) {
        ConnectivityManager manager = (ConnectivityManager) DZMidlet.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return TYPE_NONE;
        }
        if (network.getType() == ConnectivityManager.TYPE_WIFI || network.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return acceptWifi ? TYPE_WIFI : TYPE_NONE;
        }
        return acceptMobile ? TYPE_MOBILE : TYPE_NONE;
    }

    /**
     * The state that a connection change left to be handled.
     */
    public static byte getPendingState() {
        return pendingState;
    }

    /**
     * Makes the given state the current one; nothing is pending after that.
     */
    public static synchronized void handleState(byte newState) {
        state = newState;
        pendingState = 0;
    }

    /**
     * Connects to the server again, as after a change of the user's groups. Each call carries the
     * user, so there is no open line to drop: what the old connection answered is forgotten
     * instead, and the next calls get the server's answers for the user's new groups.
     */
    public static void reconnect() {
        Log2.info();
        ResourceCache.getInstance().clear();
    }

    /** Whether the device is on a network that the app may use. */
    public static boolean isOnline() {
        return getConnectionType(true, true) != TYPE_NONE;
    }

    /** The context that requests use: the application. */
    public static Context getContext() {
        return DZMidlet.instance;
    }

    /**
     * Prepares a request's answer (its cached copy or the bytes just received) and hands it on.
     * False when there is nothing usable, so that the request goes to the network.
     */
    public static boolean prepare(NetworkRequest request) {
        return request.prepare();
    }

    /** A request was given up after its tries: its callers get the failure. */
    public static void onAborted(NetworkRequest request) {
        request.fail();
    }

    /** A request that failed for good: its callers get the failure. */
    public static void fail(NetworkRequest request) {
        request.fail();
    }

    /** Lets go of what a request that leaves the queue still holds. */
    public static void cleanup(NetworkRequest request) {
        request.release();
    }

    /**
     * Picks the player up again once the user is back, as after a new log-in. With play set the
     * player goes on with what it had loaded; with showPlayer the main screen opens on the player.
     */
    public static void resumePlayback(boolean play, boolean showPlayer) {
        if (play) {
            PlayerManager.getInstance().resume();
        }
        if (showPlayer) {
            Intent intent = new Intent(DZMidlet.instance, LauncherActivity.class);
            intent.putExtra("player_expanded", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DZMidlet.instance.startActivity(intent);
        }
    }

    /** Whether the session reaches the server now: a user is signed in on a usable network. */
    public static boolean isActive() {
        return UserSession.isConnected(AppConfig.getNetworkState());
    }
}
