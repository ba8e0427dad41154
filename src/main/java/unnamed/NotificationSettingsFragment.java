/*
 * Builds three switch rows, for notifications, LED and vibration, from one PushPreferences object.
 * Each row shows the stored value as an uppercase on/off label. A tap flips that value and calls
 * resetAndRefresh, because the label was fixed when the row was built.
 */
package unnamed;

import android.content.Context;

/**
 * The notifications' settings page: notifications on or off, the LED and the vibration that they
 * use ({@link PushPreferences}, which the notifications read). A tap switches a setting.
 */
public final class NotificationSettingsFragment extends BaseSettingsFragment {
    /**
     * The rows read this object when they are built and the taps write to it, so it is the one
     * store that the labels follow.
     */
    private final PushPreferences preferences = new PushPreferences();

    @Override
    final CharSequence getScreenTitle() {
        return Strings.get("settings.v2.notifications");
    }

    @Override
    final CharSequence getPagePath() {
        return "/notifications";
    }

    @Override
    final void buildItems() {
        adapter.setState(1);
        // The tap reads the stored value again rather than the one the label showed, so it always
        // flips what is saved.
        addItem(new ActionPreference(Strings.get("notifications.action.allow"), state(preferences.isPushEnabled()), new ClickAction() {
            @Override
            public void onClick(Context context) {
                preferences.setPushEnabled(!preferences.isPushEnabled());
                resetAndRefresh();
            }
        }));
        addItem(new ActionPreference(Strings.get("notifications.action.activateled"), state(preferences.isLedEnabled()), new ClickAction() {
            @Override
            public void onClick(Context context) {
                preferences.setLedEnabled(!preferences.isLedEnabled());
                resetAndRefresh();
            }
        }));
        addItem(new ActionPreference(Strings.get("notifications.action.vibrate"), state(preferences.isVibrateEnabled()), new ClickAction() {
            @Override
            public void onClick(Context context) {
                preferences.setVibrateEnabled(!preferences.isVibrateEnabled());
                resetAndRefresh();
            }
        }));
    }

    /**
     * For example, true gives the "option.on.uppercase" string and false gives
     * "option.off.uppercase".
     */
    private static CharSequence state(boolean on) {
        return Strings.get(on ? "option.on.uppercase" : "option.off.uppercase");
    }
}
