/*
 * Runtime-permission helpers for one permission at a time. They request a permission or report its
 * current state to a PermissionCallback, open the app's system settings page, and turn a request
 * result into a callback. Shared preferences named "perms" record which permissions have already
 * been requested once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {
    public static void requestPermission2(@NonNull Activity activity, @NonNull PermissionCallback callback,
                                         int requestCode, @NonNull String permission) {
        // ActivityCompat.requestPermissions delivers its answer through this interface, so an
        // activity without it would never receive the result.
        if (!(activity instanceof ActivityCompat.OnRequestPermissionsResultCallback)) {
            throw new IllegalArgumentException(
                    "requestPermission(): the activity has to implement ActivityCompat.OnRequestPermissionsResultCallback");
        }
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        boolean firstRequest;
        SharedPreferences prefs = activity.getApplicationContext()
                .getSharedPreferences("perms", Context.MODE_PRIVATE);
        // The first call for a permission stores a key and counts as a first request; every later
        // call finds the key. This matters because shouldShowRequestPermissionRationale returns
        // false both before the first request and after a "don't ask again" denial.
        if (!prefs.contains(permission)) {
            prefs.edit().putBoolean(permission, true).apply();
            firstRequest = true;
        } else {
            firstRequest = false;
        }

        int permissionState = ContextCompat.checkSelfPermission(activity, permission);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            // If the permission is not granted, the system is asked on the first request or while
            // a rationale is due; otherwise onDenied is called at once, with no dialog. If it is
            // granted, onGranted is called at once and no request is made.
            if (firstRequest || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            } else {
                callback.onDenied(requestCode, permission);
            }
        } else {
            callback.onGranted(requestCode);
        }
    }

    public static void openAppSettings(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed when the context is not an activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void onPermissionResult(@NonNull PermissionCallback callback, int requestCode,
                                          @NonNull int grantResult) {
        // Only a grant produces a callback; any other result calls nothing.
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted(requestCode);
        }
    }

    public interface PermissionCallback {
        void onGranted(int requestCode);

        void onDenied(int requestCode, @NonNull String permission);
    }
}
