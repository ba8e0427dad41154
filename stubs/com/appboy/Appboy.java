/*
 * Stand-in for the in-app messaging SDK's entry point, which this build can't have: only the
 * members that the app calls. The SDK's server can't be reached, so no in-app message and no push
 * ever arrives.
 */
package com.appboy;

import android.content.Context;

public final class Appboy {
    private static Appboy instance;
    private static IAppboyNotificationFactory notificationFactory;

    private Appboy() {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    /** The factory that builds the notifications of pushes, in place of the SDK's own. */
    public static synchronized void setCustomAppboyNotificationFactory(IAppboyNotificationFactory factory) {
        notificationFactory = factory;
    }

    /** Asks the SDK's server for new in-app messages; it can't be reached, so none come. */
    public void requestInAppMessageRefresh() {
    }
}
