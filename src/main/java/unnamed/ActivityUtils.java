/*
 * Android activity helpers that pin the requested orientation to whatever the display shows now,
 * and that start or probe the system speech recognizer through an intent that must resolve to an
 * installed activity. Each method is static and stands alone, with no shared state.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Surface;

public final class ActivityUtils {
    /**
     * Locks the screen orientation to the current orientation.
     *
     * @param activity  An {@link Activity}.
     */
    public static void lockOrientation(@NonNull Activity activity) {
        // Rotation alone cannot tell whether the device's natural orientation is portrait or
        // landscape, so each case also compares the current display width with its height before
        // picking a value.
        Display display = activity.getWindowManager().getDefaultDisplay();
        int orientation = display.getRotation();
        Point size = new Point();
        display.getSize(size);
        int height;
        int width;
        // For example, rotation 90 on a 1920x1080 display has width > height, so the ROTATION_90
        // case requests 0; at 1080x1920 the same case requests 9.
        switch (orientation) {
            case Surface.ROTATION_90:
                height = size.y;
                width = size.x;
                if (width <= height) {
                    activity.setRequestedOrientation(9); break;
                } else {
                    activity.setRequestedOrientation(0);
                }
                break;
            case Surface.ROTATION_180:
                height = size.y;
                width = size.x;
                if (height > width) {
                    activity.setRequestedOrientation(9); break;
                } else {
                    activity.setRequestedOrientation(8);
                }
                break;
            case Surface.ROTATION_270:
                height = size.y;
                width = size.x;
                if (width > height) {
                    activity.setRequestedOrientation(8); break;
                } else {
                    activity.setRequestedOrientation(1);
                }
                break;
            default:
                height = size.y;
                width = size.x;
                if (height > width) {
                    activity.setRequestedOrientation(1); break;
                } else {
                    activity.setRequestedOrientation(0);
                }
        }
    }

    /**
     * Asks the recognizer for at most one result using the web-search language model; the text
     * arrives later in the activity's onActivityResult under requestCode. Returns false without
     * starting anything when no installed activity handles the intent, which avoids an
     * ActivityNotFoundException.
     */
    public static boolean startSpeechRecognition(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the same resolve check as startSpeechRecognition without starting anything, so a caller
     * can hide a voice button up front.
     */
    public static boolean isSpeechRecognizerAvailable(@NonNull PackageManager packageManager) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        return intent.resolveActivity(packageManager) != null;
    }
}
