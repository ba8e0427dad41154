/*
 * Stand-in for the audience-network ads SDK's ad error (obfuscated name), which this build can't
 * have: only the members that the app calls. No ads are shown by this build.
 */
package com.facebook.ads;

public final class c {
    /** The network had no ad to give (no fill). */
    public static final c b = new c(1001, "No fill");

    public final int code;
    public final String message;

    c(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
