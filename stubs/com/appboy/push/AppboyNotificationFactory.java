/*
 * Stand-in for the in-app messaging SDK's default push notification factory, which this build
 * can't have: only the members that the app calls. It builds a plain notification with the push's
 * title ("t") and text ("a").
 */
package com.appboy.push;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.appboy.IAppboyNotificationFactory;
import com.appboy.configuration.AppboyConfigurationProvider;

public final class AppboyNotificationFactory implements IAppboyNotificationFactory {
    private static final AppboyNotificationFactory INSTANCE = new AppboyNotificationFactory();

    public static AppboyNotificationFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Notification createNotification(AppboyConfigurationProvider configuration, Context context,
                                           Bundle notificationExtras, Bundle appboyExtras) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
        if (notificationExtras != null) {
            builder.setContentTitle(notificationExtras.getString("t"))
                    .setContentText(notificationExtras.getString("a"));
        }
        return builder.build();
    }
}
