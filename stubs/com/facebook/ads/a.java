/*
 * Stand-in for the audience-network ads SDK's ad type (obfuscated name), which this build can't
 * have: only the members that the app calls. No ads are shown by this build.
 */
package com.facebook.ads;

public interface a {
}
