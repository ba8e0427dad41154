package unnamed;

import android.util.Log;

/**
 * Notes for crash reports: breadcrumbs, keyed values and handled errors, written to the log.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    /** A step of the app, kept for crash reports. */
    public static void report(String message) {
        log(message);
    }

    /** An error that the app handled, with its stack. */
    public static void report(Throwable error) {
        Log.w(TAG, "handled", error);
    }

    /** A keyed value for crash reports, such as the loaded customisation's name. */
    public static void setString(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }
}
