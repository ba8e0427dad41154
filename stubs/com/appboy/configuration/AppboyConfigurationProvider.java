/*
 * Stand-in for the in-app messaging SDK's configuration, which this build can't have: only what
 * the app names.
 */
package com.appboy.configuration;

import android.content.Context;

public class AppboyConfigurationProvider {
    public final Context context;

    public AppboyConfigurationProvider(Context context) {
        this.context = context;
    }
}
