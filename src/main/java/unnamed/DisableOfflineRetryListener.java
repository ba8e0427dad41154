/*
 * Dialog button handler that turns offline mode off and then passes the same action back to
 * checkOnlineAndRun, so the connection checks repeat under the new setting.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class DisableOfflineRetryListener
        implements DialogInterface.OnClickListener {
    final Activity activity;
    final GuardedAction action;

    DisableOfflineRetryListener(Activity activity, GuardedAction action) {
        this.activity = activity;
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AppComponents.offlineSettings(activity).setEnabled(false);
        OfflineDialogs.checkOnlineAndRun(activity, action);
    }
}
