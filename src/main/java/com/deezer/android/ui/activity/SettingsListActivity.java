package com.deezer.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import unnamed.AccountSettingsFragment;
import unnamed.AudioSettingsFragment;
import unnamed.DeviceCache;
import unnamed.DeviceDetailFragment;
import unnamed.DeviceEventSource;
import unnamed.DeviceListFragment;
import unnamed.HelpFragment;
import unnamed.HostActivity;
import unnamed.NotificationSettingsFragment;
import unnamed.ProfileListPage;
import unnamed.RelogConfigDeepLink;
import unnamed.SessionActivity;
import unnamed.SettingsMenuFragment;
import unnamed.TextFormatter;
import unnamed.ThemeData;
import unnamed.TimeProvider;
import unnamed.UrlHandler;

/**
 * The screen of one settings page, chosen by the intent's "page" extra (the settings links'
 * pages, see SettingsDeepLink); the page's own extras come in the "extras" bundle: the settings
 * (0), the account (2), the audio (11), the notifications, the account's profiles, the
 * linked-devices list, page 14, one device, page 15, an email and password added to a phone
 * account, and the help page.
 */
public class SettingsListActivity extends HostActivity implements SessionActivity {
    /** The settings, with the way to each page. */
    public static final int PAGE_MAIN = 0;
    /** The account's settings. */
    public static final int PAGE_ACCOUNT = 2;
    /** The audio settings. */
    public static final int PAGE_AUDIO = 11;
    /** The notifications' settings (the number is this screen's own: no link names the page). */
    public static final int PAGE_NOTIFICATIONS = 17;
    /**
     * The account's profiles (the number is this screen's own: the settings link names the
     * section, profiles_management).
     */
    public static final int PAGE_PROFILES = 18;
    /** The linked-devices list (the number is this screen's own: no other page uses it). */
    public static final int PAGE_DEVICES = 16;
    /** Email and password added to a phone account: their screen (RelogConfigActivity) takes over. */
    public static final int PAGE_LINK_EMAIL = 15;
    /** One linked device, opened from the list. */
    public static final int PAGE_DEVICE_DETAIL = 14;
    /** The help page (this screen's own number too). */
    public static final int PAGE_HELP = 19;

    /** The device pages share one cache, so a change made on one page reaches the other. */
    private static final DeviceCache DEVICE_CACHE = new DeviceCache();
    private static final DeviceEventSource DEVICE_EVENTS = new DeviceEventSource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int page = getIntent().getIntExtra("page", PAGE_MAIN);
        if (page == PAGE_MAIN && "profiles_management".equals(getIntent().getStringExtra("pageId"))) {
            page = PAGE_PROFILES;
        }
        switch (page) {
            case PAGE_PROFILES:
                showPage(new ProfileListPage());
                break;
            case PAGE_MAIN:
                showPage(new SettingsMenuFragment());
                break;
            case PAGE_ACCOUNT:
                showPage(new AccountSettingsFragment());
                break;
            case PAGE_AUDIO:
                showPage(new AudioSettingsFragment());
                break;
            case PAGE_NOTIFICATIONS:
                showPage(new NotificationSettingsFragment());
                break;
            case PAGE_DEVICES:
                showPage(new DeviceListFragment(DEVICE_CACHE, DEVICE_EVENTS, new TextFormatter()));
                break;
            case PAGE_HELP:
                showPage(new HelpFragment());
                break;
            case PAGE_LINK_EMAIL:
                UrlHandler.Factory.createHandler(this).setDeepLink(
                        new RelogConfigDeepLink.RelogConfigDeepLinkBuilder(ThemeData.CREDENTIALS).build()).execute();
                finish();
                break;
            case PAGE_DEVICE_DETAIL:
                showPage(new DeviceDetailFragment(DEVICE_CACHE, new TimeProvider(), getIntent().getBundleExtra("extras")));
                break;
            default:
                // A page this screen does not hold: there is nothing to show.
                finish();
                break;
        }
    }

    /** The user signed out from the account's page: the welcome screen replaces every screen of the app. */
    @Override
    public void onLogout() {
        startActivity(new Intent(this, LoginPageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
