package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import deezer.android.app.DZMidlet;

/**
 * The app's connection to the network and to its server.
 */
public final class ConnectionManager {
    /** Connection types. */
    public static final byte TYPE_WIFI = 1;
    public static final byte TYPE_MOBILE = 2;
    public static final byte TYPE_NONE = 3;

    /** Sign-in states that {@link #login} returns. */
    public static final byte LOGIN_NO_NETWORK = 2;
    public static final byte LOGIN_USER = 3;
    public static final byte LOGIN_REFUSED = 4;

    /**
     * The main settings store's entry that keeps the session token (ARL) of the last sign-in, so
     * that the next start signs the same user in again without asking.
     */
    public static final String SESSION_TOKEN_KEY = "session_arl";

    /**
     * Encrypts the passwords of the account's settings with the server's key of the session;
     * null while nobody signed in.
     */
    public static volatile UserInfoEncryption userInfoEncryption;

    /** Queue priority of a sign-in; it replaces no other request. */
    private static final int LOGIN_COMMAND = 10;

    /** How long a sign-in waits for the server's answer. */
    private static final long LOGIN_TIMEOUT_SECONDS = 30;

    private static byte state;
    private static byte pendingState;
    private static final ConnectionManager INSTANCE = new ConnectionManager();

    /** The server's answer to the last sign-in; null before any. */
    private volatile Content lastResponse;

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The server's answer to the last sign-in: on success its extras, on failure an
     * {@link ErrorContent} with the server's message.
     */
    public Content getLastResponse() {
        return lastResponse;
    }

    /**
     * Signs in with what the user gave on this device ({@link AppConfig#getCredentials()}): the
     * email and password when the user just typed them, else the session token kept from the
     * last sign-in. The request goes through the primary queue; this call waits for its answer,
     * so it must not run on the main thread. Only the kinds of network allowed by the flags are
     * used. On success the user's session becomes the current one and its token is kept.
     *
     * @return {@link #LOGIN_USER} when signed in, {@link #LOGIN_NO_NETWORK} or
     * {@link #LOGIN_REFUSED} otherwise ({@link #getLastResponse()} says why)
     */
    public static byte login(boolean acceptWifi, boolean acceptMobile) {
        final byte connectionType = getConnectionType(acceptWifi, acceptMobile);
        if (connectionType == TYPE_NONE) {
            INSTANCE.lastResponse = new ErrorContent(0, null);
            return LOGIN_NO_NETWORK;
        }
        final Credentials credentials = AppConfig.getCredentials();
        final PreferenceStore2 store = PreferenceStore2.getInstance();
        boolean withPassword = !TextUtils.isEmpty(credentials.email) && !TextUtils.isEmpty(credentials.password);
        String token = withPassword ? null : (credentials.token != null ? credentials.token : store.getString(SESSION_TOKEN_KEY, null));
        if (!withPassword && TextUtils.isEmpty(token)) {
            INSTANCE.lastResponse = new ErrorContent(4, null);
            return LOGIN_REFUSED;
        }
        final CountDownLatch done = new CountDownLatch(1);
        final Content[] answer = new Content[1];
        final boolean[] signedIn = new boolean[1];
        new RequestExecutor().execute(new NetworkRequest(LOGIN_COMMAND, "user.login", true,
                "email", withPassword ? credentials.email : null,
                "password", withPassword ? credentials.password : null,
                "arl", token) {
            @Override
            protected void onSuccess(JSONObject results) throws JSONException {
                String userId = results.getString("USER_ID");
                String arl = results.getString("ARL");
                credentials.token = arl;
                userInfoEncryption = results.optString("PUBLIC_KEY").isEmpty() ? null
                        : new UserInfoEncryption(results.optString("PUBLIC_KEY"));
                AppConfig.userId = userId;
                AppConfig.setSession(UserSession.create(userId, userId, AppConfig.getDeviceInfo().locale, connectionType,
                        AppConfig.getPreferences().country, arl, credentials.email, credentials.password));
                AppConfig.refreshSession();
                store.putString(SESSION_TOKEN_KEY, arl);
                store.commit();
                Content content = new Content();
                content.extras = results.optJSONObject("EXTRAS");
                answer[0] = content;
                signedIn[0] = true;
                done.countDown();
            }

            @Override
            protected void onFailure() {
                if ("INVALID_ARL".equals(errorCode)) {
                    // The kept session has ended on the server: it can't sign anyone in again.
                    credentials.token = null;
                    store.remove(SESSION_TOKEN_KEY);
                    store.commit();
                }
                answer[0] = new ErrorContent(resultCode == RESULT_SERVER_ERROR ? 4 : 0, errorMessage);
                done.countDown();
            }
        });
        try {
            if (!done.await(LOGIN_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                answer[0] = new ErrorContent(0, null);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            answer[0] = new ErrorContent(0, null);
        }
        INSTANCE.lastResponse = answer[0];
        return signedIn[0] ? LOGIN_USER : LOGIN_REFUSED;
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

    /**
     * Tells the server which operator customisation the app holds (its version key; full when
     * none is loaded) and in which language. When the server has another one for the user, it
     * answers with it ("custo", with the allowed networks in "networks"), and the app applies it
     * and refreshes what shows it.
     */
    public static void sendCustomizationInfo(String versionKey, String locale, boolean full) {
        ServerCall.write("custo.check", "version_key", versionKey, "locale", locale, "full", full)
                .subscribe(new Callback2<org.json.JSONObject>() {
                    @Override
                    public void accept(org.json.JSONObject results) {
                        org.json.JSONObject custo = results.optJSONObject("custo");
                        if (custo != null) {
                            org.json.JSONObject networks = results.optJSONObject("networks");
                            CustomizationManager.apply(custo, networks == null ? new org.json.JSONObject() : networks);
                            CustomizationManager.refreshUi();
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        Log2.warn();
                    }
                });
    }

    /** Whether the session reaches the server now: a user is signed in on a usable network. */
    public static boolean isActive() {
        return UserSession.isConnected(AppConfig.getNetworkState());
    }
}
