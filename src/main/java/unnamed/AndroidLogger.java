/*
 * Wraps android.util.Log behind the Logger interface and drops any message whose priority is below
 * a minimum level fixed at construction. Each level-specific method checks isLoggable with the
 * matching Log priority (2 verbose, 3 debug, 4 info, 5 warn, 6 error) before writing, and the
 * two-argument overloads pass a null throwable.
 */
package unnamed;

import android.util.Log;

public final class AndroidLogger implements Logger {
    /**
     * Minimum Log priority that is written; set once by the chosen constructor.
     */
    private int level;

    /**
     * Default level 3 lets debug and higher through, so debug(...) writes and verbose(...) is
     * dropped.
     */
    public AndroidLogger() {
        this.level = 3;
    }

    /**
     * The byte argument only selects this overload; level 4 drops both verbose and debug output.
     */
    public AndroidLogger(byte b) {
        this.level = 4;
    }

    @Override
    public final void log(int priority, String tag, String message) {
        print(priority, tag, message, false);
    }

    /**
     * When forced is true, the message is written whatever the level.
     */
    public final void print(int priority, String tag, String message, boolean forced) {
        if (forced || isLoggable(priority)) {
            Log.println(priority, tag, message);
        }
    }

    @Override
    public final void debug(String tag, String message) {
        debug(tag, message, null);
    }

    @Override
    public final void debug(String tag, String message, Throwable throwable) {
        if (isLoggable(3)) {
            Log.d(tag, message, throwable);
        }
    }

    /**
     * A message passes when its priority is at or above the minimum; for example, with level 4,
     * priority 4 passes and priority 3 does not.
     */
    public final boolean isLoggable(int level) {
        return this.level <= level;
    }

    @Override
    public final void verbose(String tag, String message) {
        if (isLoggable(2)) {
            Log.v(tag, message, null);
        }
    }

    @Override
    public final void warning(String tag, String message, Throwable throwable) {
        if (isLoggable(5)) {
            Log.w(tag, message, throwable);
        }
    }

    public final void info(String tag, String message) {
        if (isLoggable(4)) {
            Log.i(tag, message, null);
        }
    }

    @Override
    public final void error(String tag, String message, Throwable throwable) {
        if (isLoggable(6)) {
            Log.e(tag, message, throwable);
        }
    }

    @Override
    public final void warning(String tag, String message) {
        warning(tag, message, null);
    }

    @Override
    public final void error(String tag, String message) {
        error(tag, message, null);
    }
}
