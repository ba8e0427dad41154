package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;

/**
 * What the device can do beyond the basics.
 */
public final class DeviceFeatures {
    private DeviceFeatures() {
    }

    /**
     * Whether speech can be turned into text here, which voice search needs.
     */
    public static boolean isSupported(@NonNull PackageManager packageManager) {
        return !packageManager.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    }
}
