/*
 * Gates actions on connectivity and the offline setting, and builds the related dialogs.
 * checkOnlineAndRun runs a GuardedAction at once when it needs no connection or the device is
 * online. Otherwise it shows one dialog chosen by airplane mode, offline mode or disconnection,
 * whose positive button hands over to AirplaneSettingsListener, DisableOfflineRetryListener or
 * RetryListener; the last two call checkOnlineAndRun again. runIfOnline and runWhenConnected check
 * only the offline setting, and when blocked either skip silently or show a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

public final class OfflineDialogs {

    /**
     * Codes: 0 retries, 1 turns offline mode off and then retries, and 2 reports a cancelled
     * choice. Any other value does nothing.
     */
    public static void handleMenuAction(@NonNull Activity activity, int action, @NonNull
            FragmentLifecycle presenter) {
        switch (action) {
            case 0:
                presenter.retry();
                break;

            case 1:
                AppComponents.offlineSettings(activity).setEnabled(false);
                presenter.retry();
                break;

            case 2:
                presenter.onChoiceCancelled();
                break;
        }
    }

    public static void checkOnlineAndRun(@Nullable Activity activity, @NonNull GuardedAction action) {
        // A null, finishing or destroyed activity ends the call with no action and no dialog.
        if (activity == null || activity.isFinishing() || ActivityStateUtils.isDestroyed(activity)) {
            return;
        }

        AppState appState = AppComponents.get(activity).network.getState();
        // An action that does not need a connection runs even when offline. Airplane mode is
        // tested before offline mode, so with both set only the airplane dialog appears. When none
        // of the three cases holds, nothing runs and nothing is shown.
        if (!action.requiresConnection || appState.isOnline()) {
            action.run(activity);
        } else if (appState.isAirplaneMode()) {
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle(Strings.get("MS-AccountSettings_FacebookUnlink_FailedHeader"))
                        .setMessage(Strings.get("message.feed.offline.flightmode"))
                        .setPositiveButton(Strings.get("settings.v2.title"), new
                                AirplaneSettingsListener(activity))
                        .setNegativeButton(ButtonLabels.CANCEL, null)
                        .create()
                        .show();
            }
        } else if (appState.offlineMode) {
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle(Strings.get("MS-AccountSettings_FacebookUnlink_FailedHeader"))
                        .setMessage(Strings.get("question.offline.gobackto.online"))
                        .setPositiveButton(ButtonLabels.YES, new DisableOfflineRetryListener(activity,
                                action))
                        .setNegativeButton(ButtonLabels.CANCEL, null)
                        .create()
                        .show();
            }
        } else if (appState.isDisconnected()) {
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle(Strings.get("MS-AccountSettings_FacebookUnlink_FailedHeader"))
                        .setMessage(Strings.get("message.notconnectedtotheinternet"))
                        .setPositiveButton(ButtonLabels.RETRY, new RetryListener(activity, action))
                        .setNegativeButton(ButtonLabels.CANCEL, null)
                        .create()
                        .show();
            }
        }
    }

    public static void runIfOnline(@NonNull Context context, @NonNull GuardedAction action) {
        // Checks only the offline setting, not the network state. A blocked action is skipped with
        // no dialog or toast.
        if (!action.requiresConnection || !AppComponents.offlineSettings(context).isEnabled()) {
            action.run(context);
        }
    }

    public static void confirmRemove(Playable playable, Session2 session) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // Only the positive button removes the item; any other button just closes the
                // dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    session.getLibrary().remove(playable);
                }
            }
        };
        String title = playable.getTitle();
        Object[] tokens = {title};
        // The playable's title is the single token filled into the confirmation message.
        ButtonLabels.showConfirmation(Strings.get("message.remove.something", tokens),
                listener);
    }

    private static final Runnable NO_OP = new Runnable() {
        @Override public final void run() {}
    };

    public static void runWhenConnected(@Nullable Activity activity,
                                        @NonNull GuardedAction action) {
        if (activity == null || activity.isFinishing() || ActivityStateUtils.isDestroyed(activity)) {
            return;
        }

        // For example, an action needing a connection while offline mode is on shows the
        // "unavailable offline" toast instead of running.
        if (action.requiresConnection && AppComponents.offlineSettings(activity).isEnabled()) {
            ButtonLabels.showToast(Strings.get("toast.action.unavailable.offline"), false);
        } else {
            action.run(activity);
        }
    }
}
