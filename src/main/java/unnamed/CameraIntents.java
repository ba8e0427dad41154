package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Intents that get a picture from another app.
 */
final class CameraIntents {
    private CameraIntents() {
    }

    /**
     * Whether some app on the device takes the intent.
     */
    static boolean canResolve(@NonNull PackageManager packageManager, @NonNull Intent intent) {
        return !packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * With an address, the camera takes a photo and writes it there. Without one, the user picks
     * a picture from the device's images, whose address comes back in the result.
     */
    @NonNull
    static Intent createCaptureIntent(@Nullable Uri output) {
        if (output != null) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
        }
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}
