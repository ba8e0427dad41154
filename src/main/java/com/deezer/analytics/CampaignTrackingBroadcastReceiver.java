package com.deezer.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AnalyticsContext;

/**
 * Receives the referrer of a link that opened the app (the campaign the user came from) and hands
 * it to the analytics tracker, so that the launch is counted for that campaign.
 */
public final class CampaignTrackingBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (!TextUtils.isEmpty(referrer)) {
            AnalyticsContext.getTracker().trackEvent("launch_referrer", new String[]{"referrer", referrer});
        }
    }
}
