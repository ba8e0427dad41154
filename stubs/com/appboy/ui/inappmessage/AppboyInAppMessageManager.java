/*
 * Stand-in for the in-app messaging SDK's message display manager, which this build can't have:
 * only the members that the app calls. It keeps the activity that messages would show over; no
 * message ever comes (see Appboy).
 */
package com.appboy.ui.inappmessage;

import android.app.Activity;

public final class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    private Activity activity;

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void registerInAppMessageManager(Activity activity) {
        this.activity = activity;
    }

    public void unregisterInAppMessageManager(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
