/*
 * Stand-in for the audience-network ads SDK's interstitial ad (obfuscated name), which this build
 * can't have: only the members that the app calls. The ad network can't be reached, so a load
 * request is taken and never answered: no ad ever loads and none is shown.
 */
package com.facebook.ads;

import android.content.Context;

public final class i implements a {
    /** Whether an ad has loaded and can be shown; never in this build. */
    public boolean a;
    /** The listener of the ad's events. */
    public j b;

    private final Context context;
    private final String placementId;

    public i(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** Requests an ad; nothing answers. */
    public void a() {
        if (context == null || placementId == null) {
            throw new IllegalStateException("No context or placement");
        }
    }

    /** Releases the ad. */
    public void b() {
        a = false;
    }

    /** Shows the loaded ad; there never is one. */
    public void c() {
        if (!a) {
            throw new IllegalStateException("No ad loaded");
        }
    }
}
