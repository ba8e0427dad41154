package unnamed;

import android.content.Context;
import android.content.Intent;

import com.deezer.android.ui.activity.SettingsListActivity;

/**
 * The settings (settings page 0): the pages of the account, the audio, the notifications, the
 * profiles, the linked devices and the labs.
 */
public final class SettingsMenuFragment extends BaseSettingsFragment {
    @Override
    final CharSequence getScreenTitle() {
        return Strings.get("settings.v2.title");
    }

    @Override
    final CharSequence getPagePath() {
        return "";
    }

    @Override
    final void buildItems() {
        adapter.setState(1);
        addItem(page(Strings.get("settings.v2.myaccount"), SettingsListActivity.PAGE_ACCOUNT));
        addItem(page(Strings.get("settings.v2.audio"), SettingsListActivity.PAGE_AUDIO));
        addItem(page(Strings.get("settings.v2.notifications"), SettingsListActivity.PAGE_NOTIFICATIONS));
        addItem(page(Strings.get("action.profile.switch"), SettingsListActivity.PAGE_PROFILES));
        addItem(page(Strings.get("settings.devices.title"), SettingsListActivity.PAGE_DEVICES));
        addItem(new ActionPreference(Strings.get("title.labs"), null, new ClickAction() {
            @Override
            public void onClick(Context context) {
                context.startActivity(new Intent(context, new ActivityRegistry().getLabsActivity()));
            }
        }));
    }

    private static SettingItem page(CharSequence title, final int page) {
        return new ActionPreference(title, null, new ClickAction() {
            @Override
            public void onClick(Context context) {
                context.startActivity(new Intent(context, SettingsListActivity.class).putExtra("page", page));
            }
        });
    }
}
