/*
 * Stand-in for the social-login SDK's sign-in through the network's own app (the SDK is not
 * served): the app check is real, but the app's sign-in can't be started without the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SsoLoginHandler extends LoginHandler {
    public SsoLoginHandler(AuthConfig authConfig, AuthFlow.ResultCallback callback, int requestCode) {
        super(authConfig, callback, requestCode);
    }

    /** Whether the app is installed and signed with the given certificate (hex). */
    public static boolean isAppInstalled(PackageManager packageManager, String packageName, String signature) {
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature candidate : info.signatures) {
                if (signature.equals(candidate.toCharsString())) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    boolean authorize(Activity activity) {
        return false;
    }
}
