/*
 * Dialog button handler that opens the system airplane-mode settings screen for a result with
 * request code 0, whichever button index is passed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class AirplaneSettingsListener
        implements DialogInterface.OnClickListener {
    final Activity activity;

    AirplaneSettingsListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent("android.settings.AIRPLANE_MODE_SETTINGS"), 0);
    }
}
