/*
 * Dialog button handler that passes the same activity and action back to checkOnlineAndRun, so a
 * retry faces the same checks and may show the dialog again.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class RetryListener
        implements DialogInterface.OnClickListener {
    final Activity activity;
    final GuardedAction action;

    RetryListener(Activity activity, GuardedAction action) {
        this.activity = activity;
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        OfflineDialogs.checkOnlineAndRun(activity, action);
    }
}
