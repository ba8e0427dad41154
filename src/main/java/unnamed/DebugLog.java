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
}
