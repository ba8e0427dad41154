package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ActivityStateUtils {
    /**
     * The account provider's client id of the app's server, which its sign-in asks an id token
     * for. This build has none: the app's server can't be had (see the README).
     */
    public static final String SERVER_CLIENT_ID = "";

    /** Keys of the server's user and offer payloads. */
    public static final String KEY_ID = "ID";
    public static final String KEY_TYPE = "TYPE";
    public static final String KEY_STATUS = "STATUS";
    public static final String KEY_SETTINGS = "SETTINGS";
    public static final String KEY_HASH = "HASH";

    private ActivityStateUtils() {
    }

    /**
     * A missing context counts as destroyed; a context that is not an activity never is.
     */
    public static boolean isDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** The text as the bytes that go to the server (UTF-8), before they are encrypted. */
    public static byte[] encode(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Bytes (encrypted ones) as the text that the server's calls take: Base64. */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * A missing activity counts as finishing.
     */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /**
     * Runs the task on the activity's UI thread while the activity is active; nothing runs for a
     * missing, finishing or destroyed one.
     */
    public static void runIfActive(@Nullable Activity activity, @NonNull WeakActivityRunnable task) {
        runOnUiThread(activity, task);
    }

    /**
     * Work for an activity that does not keep it alive: it runs only while the activity is still
     * there and not destroyed.
     */
    public abstract static class WeakActivityRunnable implements Runnable {
        private final java.lang.ref.WeakReference<Activity> activity;

        protected WeakActivityRunnable(@Nullable Activity activity) {
            this.activity = new java.lang.ref.WeakReference<Activity>(activity);
        }

        @Override
        public final void run() {
            if (!isDestroyed(activity.get())) {
                execute();
            }
        }

        protected abstract void execute();
    }

    /**
     * Runs the task on the activity's UI thread; nothing runs for a missing or destroyed activity.
     */
    public static void runOnUiThread(@Nullable Activity activity, Runnable task) {
        if (!isDestroyed(activity)) {
            activity.runOnUiThread(task);
        }
    }
}
