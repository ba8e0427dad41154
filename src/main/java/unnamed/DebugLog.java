package unnamed;

import android.util.Log;

/**
 * The debug log. Like {@link Log2}, call sites pass no message: each line names the calling class,
 * method and line.
 */
public final class DebugLog {
    private static final String TAG = "App";

    private DebugLog() {
    }

    public static void trace() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            // [0] is this method, [1] its caller.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.v(TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }

    /**
     * A debug line naming the caller, as {@link #debug()}.
     */
    public static void init() {
        log(Log.DEBUG, null);
    }

    /**
     * A debug line naming the caller.
     */
    public static void debug() {
        log(Log.DEBUG, null);
    }

    /** The same as {@link #debug()}. */
    public static void log() {
        log(Log.DEBUG, null);
    }

    public static void warning() {
        log(Log.WARN, null);
    }

    /** The same as {@link #warning()}. */
    public static void warn() {
        log(Log.WARN, null);
    }

    public static void error() {
        log(Log.ERROR, null);
    }

    /**
     * A state that the code should never reach; it is logged and the app goes on.
     */
    public static void assertFailed() {
        log(Log.ERROR, "assertion failed");
    }

    /** The same as {@link #assertFailed()}. */
    public static void fail() {
        log(Log.ERROR, "assertion failed");
    }

    private static void log(int priority, String message) {
        if (Log.isLoggable(TAG, priority)) {
            // [0] is this method, [1] the public method, [2] its caller.
            StackTraceElement caller = new Throwable().getStackTrace()[2];
            String where = caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber();
            Log.println(priority, TAG, message == null ? where : where + " " + message);
        }
    }
}
