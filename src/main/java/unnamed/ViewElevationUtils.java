/*
 * Animates a view's z to a target over the given duration; below API 21 it does nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

public final class ViewElevationUtils {
    @TargetApi(21)
    public static void animateElevation(@NonNull View view, float z, int duration) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // Cancels any running property animation first, so the new z target replaces it.
        view.animate().cancel();
        view.animate().z(z).setDuration(duration).start();
    }
}
