/*
 * Stand-in for the audience-network ads SDK's interstitial listener (obfuscated name), which this
 * build can't have: only the members that the app calls. No ads are shown by this build.
 */
package com.facebook.ads;

public interface j {
    void onError(a ad, c error);

    void onAdLoaded(a ad);

    void onAdClicked(a ad);

    void onInterstitialDisplayed(a ad);

    void onInterstitialDismissed(a ad);
}
