package unnamed;

import android.content.Context;

import android.util.Log;

import java.util.Set;

/**
 * Records what the user does, for the app's usage statistics. Each event goes to the system log
 * under the tag "Tracker", with the features that were on when the caller gives them.
 */
public final class Tracker {
    private static final String TAG = "Tracker";

    Tracker() {
    }

    /** A tracker of the screen's profile changes, which a screen starts and stops. */
    Tracker(Context context) {
    }

    /** Starts recording the screen's profile changes. */
    public final void start() {
        Log.i(TAG, "start");
    }

    /** Stops recording the screen's profile changes. */
    public final void stop() {
        Log.i(TAG, "stop");
    }

    public final void trackEvent(String name) {
        Log.i(TAG, name);
    }

    /**
     * An event with its parameters, given as name and value in turn ("id", "123").
     */
    public final void trackEvent(String name, String[] params) {
        StringBuilder line = new StringBuilder(name);
        for (int i = 0; i + 1 < params.length; i += 2) {
            line.append(' ').append(params[i]).append('=').append(params[i + 1]);
        }
        Log.i(TAG, line.toString());
    }

    /** Sends an event built by an {@link EventBuilder}. */
    public final void send(String event) {
        Log.i(TAG, event);
    }

    /** The same as {@link #trackEvent(String)}. */
    public final void track(String name) {
        trackEvent(name);
    }

    public final void trackEvent(String name, Set<FeatureFlag> features) {
        Log.i(TAG, name + " " + features);
    }

    /**
     * One thing the user did on a form (see {@link TrackingEvent}).
     */
    public final void track(TrackingEvent event) {
        Log.i(TAG, "form " + event);
    }

    /**
     * The user left a form field filled in without an error.
     */
    public static void trackField(String field) {
        Log.i(TAG, "field " + field);
    }

    /**
     * The user left a form field with an error, for the reason given.
     */
    public static void trackFieldError(String field, String reason) {
        Log.i(TAG, "field " + field + " error " + reason);
    }
}
