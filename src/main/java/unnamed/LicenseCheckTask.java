/*
 * If the license is not valid and the connection type is not 3, it shows a two-button dialog that
 * lets the user log out or quit. It also records this case with the error reporter.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class LicenseCheckTask implements Runnable {

    final Context context;

    LicenseCheckTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The local named noNetwork is true for connection type 3, and in that case no dialog is
        // shown.
        final boolean noNetwork = ConnectionManager.getConnectionType(true, true) == 3;
        if (!ActivityLauncher.isLicenseValid() && !noNetwork) {
            ButtonLabels.showDialog(Strings.get("message.license.nonetwork"), ButtonLabels.POSITIVE_LABEL,
                    ButtonLabels.NEGATIVE_LABEL, null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button logs out and then clears the session using the
                            // stored context; any other button, the positive one included, quits
                            // the app.
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                ErrorReporter.log(" > User chose to logout");
                                ActivityLauncher.logout(context);
                                ActivityLauncher.clearSession(context);
                            } else {
                                ErrorReporter.log(" > User chose to quit the app");
                                ActivityLauncher.quitApp();
                            }
                        }

                    });
            // This entry is logged as soon as the dialog is requested, before any button is
            // pressed.
            ErrorReporter.log("Unwanted expiration license case");
        }
    }

}
