/*
 * Stand-in for the audience-network ads SDK's full-screen ad activity, which this build can't
 * have: only what the app names. No ads are shown by this build.
 */
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
