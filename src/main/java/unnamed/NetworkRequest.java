package unnamed;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import deezer.android.app.DZMidlet;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * One call to the app's server, queued on a {@link RequestDispatcher}. The call is
 * {@code <server>/api/<method>} with its parameters, the user's id and the session's token (sid)
 * form-encoded: in the query for reads, in a POST body for writes (which are blocking, so equal
 * URLs never merge them). The answer is a JSON object with an "error" block (empty on success)
 * and a "results" block.
 * <p>
 * The server's base URL is the main settings store's {@link #SERVER_URL_KEY} entry; without it
 * every call fails with {@link #RESULT_NO_SERVER}. {@link #command}'s low 7 bits are the queue
 * priority and bit 0x80 asks to replace a queued request of the same priority.
 */
public abstract class NetworkRequest {
    /** The setting (main settings store) that holds the server's base URL, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_URL_KEY = "server_url";

    public static final int RESULT_NONE = -1;
    public static final int RESULT_OK = 0;
    /** The answer came from the response cache (the value the dispatcher sets). */
    public static final int RESULT_FROM_CACHE = 2;
    /** The server answered with an error block. */
    public static final int RESULT_SERVER_ERROR = 100;
    /** No answer: the connection failed or the answer was not JSON. */
    public static final int RESULT_TRANSPORT_ERROR = 101;
    /** No server is set. */
    public static final int RESULT_NO_SERVER = 106;
    /** No network, or the app is offline (the value the dispatcher sets). */
    public static final int RESULT_OFFLINE = 107;

    private static Client client;

    public final int command;
    public final String url;
    /** Cache key; set for answers that the secondary queue may serve from the cache. */
    public String key;
    /** The context whose components say whether the app is offline. */
    public Context component = DZMidlet.instance;
    public int priority;
    public boolean override;
    public boolean overridden;
    public boolean onlineConnection;
    /** With a key: the request may be answered from the cache (the secondary queue). */
    public boolean forceConnection;
    /** The answer's error block is checked; off for cached answers, which were checked when stored. */
    public boolean needsCheck = true;
    public boolean expired;
    public int retries;
    public int resultCode = RESULT_NONE;
    /** The answer being prepared: the cached copy, or the bytes just received. */
    public InputStream cachedStream;
    /** The server's error code, when it sent one. */
    public String errorCode;
    /** The server's error message, when it sent one. */
    public String errorMessage;

    private final String method;
    private final boolean write;
    private final byte[] form;
    private boolean delivered;

    /**
     * @param params pairs of name and value; null values are left out
     * @param write  true for a call that changes data on the server (POST, blocking)
     */
    protected NetworkRequest(int command, String method, boolean write, Object... params) {
        this.command = command;
        this.method = method;
        this.write = write;
        Uri.Builder query = new Uri.Builder();
        query.appendQueryParameter("user_id", AppConfig.getUser().getId());
        if (AppConfig.getToken() != null) {
            // the session the call acts in: the server acts for its user
            query.appendQueryParameter("sid", AppConfig.getToken());
        }
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                query.appendQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
            }
        }
        String encoded = query.build().getEncodedQuery();
        String base = PreferenceStore2.getInstance().getString(SERVER_URL_KEY, "");
        String path = base + "/api/" + method;
        if (write) {
            url = path;
            form = encoded.getBytes();
        } else {
            url = path + "?" + encoded;
            form = null;
        }
    }

    public final boolean isBlocking() {
        return write;
    }

    /**
     * Sends the call and prepares its answer. True when the answer was handed on; false when the
     * call must be tried again (the dispatcher counts the tries), with {@link #resultCode} saying
     * why.
     */
    public boolean isReady(boolean offline) {
        if (offline) {
            resultCode = RESULT_OFFLINE;
            return false;
        }
        if (!url.startsWith("http")) {
            resultCode = RESULT_NO_SERVER;
            return false;
        }
        byte[] answer;
        try {
            List<Header> headers = new ArrayList<Header>();
            headers.add(new Header("Accept", "application/json"));
            TypedByteArray body = form == null ? null : new TypedByteArray("application/x-www-form-urlencoded", form);
            Response response = client().execute(new Request(write ? "POST" : "GET", url, headers, body));
            if (response.getStatus() != 200 || response.getBody() == null) {
                resultCode = RESULT_TRANSPORT_ERROR;
                return false;
            }
            answer = readAll(response.getBody().in());
        } catch (IOException | RuntimeException e) {
            Log2.warn();
            resultCode = RESULT_TRANSPORT_ERROR;
            return false;
        }
        cachedStream = new ByteArrayInputStream(answer);
        if (!ConnectionManager.prepare(this)) {
            return resultCode == RESULT_SERVER_ERROR;
        }
        if (key != null) {
            ResourceCache.getInstance().put(command, key, answer);
        }
        return true;
    }

    /**
     * Reads {@link #cachedStream} and hands the results on. False when the answer is missing, not
     * JSON, or (when checked) carries an error; the server's error is handed on as a failure.
     */
    final boolean prepare() {
        boolean fromCache = resultCode == RESULT_FROM_CACHE;
        if (cachedStream == null) {
            resultCode = RESULT_TRANSPORT_ERROR;
            return false;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(new String(readAll(cachedStream), "UTF-8"));
        } catch (IOException | JSONException e) {
            resultCode = RESULT_TRANSPORT_ERROR;
            return false;
        }
        JSONObject error = answer.optJSONObject("error");
        if (needsCheck && error != null && error.length() > 0) {
            resultCode = RESULT_SERVER_ERROR;
            errorCode = error.optString("CODE");
            errorMessage = error.optString("MESSAGE", null);
            fail();
            return false;
        }
        JSONObject results = answer.optJSONObject("results");
        resultCode = fromCache ? RESULT_FROM_CACHE : RESULT_OK;
        if (!markDelivered()) {
            return true;
        }
        try {
            onSuccess(results == null ? new JSONObject() : results);
        } catch (JSONException | RuntimeException e) {
            Log2.error(e);
            resultCode = RESULT_TRANSPORT_ERROR;
            onFailure();
        }
        return true;
    }

    /** Hands the failure on, once. */
    final void fail() {
        if (markDelivered()) {
            onFailure();
        }
    }

    /** Ends the request after its answer was handed on: the answer's bytes are let go. */
    public final void complete() {
        release();
    }

    final void release() {
        InputStream stream = cachedStream;
        cachedStream = null;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // a stream in memory or a cache file: nothing is lost
            }
        }
    }

    /** Queues a request again on the primary (network) queue. */
    public static void requeue(int command, NetworkRequest request) {
        RequestQueues.primary().enqueue(command, request);
    }

    /** The call's method name on the server. */
    public final String getMethod() {
        return method;
    }

    /** Called once with the answer's results. */
    protected abstract void onSuccess(JSONObject results) throws JSONException;

    /** Called once when the call failed for good; {@link #resultCode} says why. */
    protected abstract void onFailure();

    private synchronized boolean markDelivered() {
        if (delivered) {
            return false;
        }
        delivered = true;
        return true;
    }

    private static synchronized Client client() {
        if (client == null) {
            client = new OkClient();
        }
        return client;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
