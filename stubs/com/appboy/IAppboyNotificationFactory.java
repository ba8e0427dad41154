/*
 * Stand-in for the in-app messaging SDK's push notification factory interface, which this build
 * can't have: only the members that the app calls.
 */
package com.appboy;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.appboy.configuration.AppboyConfigurationProvider;

public interface IAppboyNotificationFactory {
    Notification createNotification(AppboyConfigurationProvider configuration, Context context,
                                    Bundle notificationExtras, Bundle appboyExtras);
}
