package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import deezer.android.app.DZMidlet;

/**
 * The running app's package name and version.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getPackageName() {
        return DZMidlet.instance.getPackageName();
    }

    /**
     * The version name from the manifest; empty when the package manager does not know it.
     */
    public static String getVersionName() {
        try {
            PackageInfo info = DZMidlet.instance.getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
