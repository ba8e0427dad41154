package com.deezer.android.ui.activity;

import android.os.Bundle;

import unnamed.DeviceCache;
import unnamed.DeviceDetailFragment;
import unnamed.DeviceEventSource;
import unnamed.DeviceListFragment;
import unnamed.HelpFragment;
import unnamed.HostActivity;
import unnamed.TextFormatter;
import unnamed.TimeProvider;

/**
 * The screen of one settings page, chosen by the intent's "page" extra; the page's own extras
 * come in the "extras" bundle. It shows the linked-devices pages: the list, and page 14, one
 * device, and the help page.
 */
public class SettingsListActivity extends HostActivity {
    /** The linked-devices list (the number is this screen's own: no other page uses it). */
    public static final int PAGE_DEVICES = 16;
    /** One linked device, opened from the list. */
    public static final int PAGE_DEVICE_DETAIL = 14;
    /** The help page (this screen's own number too). */
    public static final int PAGE_HELP = 17;

    /** The device pages share one cache, so a change made on one page reaches the other. */
    private static final DeviceCache DEVICE_CACHE = new DeviceCache();
    private static final DeviceEventSource DEVICE_EVENTS = new DeviceEventSource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (getIntent().getIntExtra("page", 0)) {
            case PAGE_DEVICES:
                showPage(new DeviceListFragment(DEVICE_CACHE, DEVICE_EVENTS, new TextFormatter()));
                break;
            case PAGE_HELP:
                showPage(new HelpFragment());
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
}
