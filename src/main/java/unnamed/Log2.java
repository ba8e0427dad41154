/*
 * Writes lines to the Android system log, each naming the class, method and line of the code that
 * called one of the public methods. Every public method passes a fixed priority to the private
 * log, and only error(Object) passes a value. Log drops the line when the tag is not loggable at
 * that priority.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log. Call sites pass no message: each line names the calling class, method and line,
 * at the level that the method's name gives.
 */
public final class Log2 {
    /**
     * Every line uses this one tag, and Log.isLoggable judges each priority against it.
     */
    private static final String TAG = "App";

    private Log2() {
    }

    public static void verbose() {
        log(Log.VERBOSE, null);
    }

    public static void trace() {
        log(Log.VERBOSE, null);
    }

    public static void p() {
        log(Log.VERBOSE, null);
    }

    public static void debug() {
        log(Log.DEBUG, null);
    }

    public static void d() {
        log(Log.DEBUG, null);
    }

    public static void logDebug() {
        log(Log.DEBUG, null);
    }

    public static void logNoOp() {
        log(Log.DEBUG, null);
    }

    public static void log() {
        log(Log.DEBUG, null);
    }

    public static void info() {
        log(Log.INFO, null);
    }

    public static void i() {
        log(Log.INFO, null);
    }

    public static void warn() {
        log(Log.WARN, null);
    }

    public static void w() {
        log(Log.WARN, null);
    }

    public static void warning() {
        log(Log.WARN, null);
    }

    public static void logWarning() {
        log(Log.WARN, null);
    }

    public static void logNoDeepLink() {
        log(Log.WARN, null);
    }

    public static void logContextDestroyed() {
        log(Log.WARN, null);
    }

    public static void error() {
        log(Log.ERROR, null);
    }

    public static void e() {
        log(Log.ERROR, null);
    }

    public static void logError() {
        log(Log.ERROR, null);
    }

    public static void logFailure() {
        log(Log.ERROR, null);
    }

    public static void error(Object value) {
        log(Log.ERROR, value);
    }

    /**
     * Lines go straight to the system log, so there is nothing buffered to write out.
     */
    public static void flush() {
    }

    private static void log(int priority, Object value) {
        // The check comes first, so a level that is switched off skips the Throwable and the stack
        // walk.
        if (!Log.isLoggable(TAG, priority)) {
            return;
        }
        // [0] is this method, [1] the public method, [2] its caller.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Frame [2] is the caller only because each public method calls log directly. A stack of
        // two frames or fewer falls back to its last frame.
        StackTraceElement caller = stack.length > 2 ? stack[2] : stack[stack.length - 1];
        String where = caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber();
        if (value instanceof Throwable) {
            // A Throwable is printed as the location, a newline, then its full stack trace.
            Log.println(priority, TAG, where + "\n" + Log.getStackTraceString((Throwable) value));
        } else {
            // Any other value goes after a space by string concatenation, e.g. "a.B.c:12 x". With
            // no value, only the location is written.
            Log.println(priority, TAG, value == null ? where : where + " " + value);
        }
    }
}
