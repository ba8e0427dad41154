package com.deezer.android.inapp;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * A web app's console object ({@link #getName()}): its scripts' messages go to the app's log.
 */
public final class JSConsoleObject {
    public String getName() {
        return "DZConsole";
    }

    @JavascriptInterface
    public void log(String message) {
        Log.i("InApp", String.valueOf(message));
    }

    @JavascriptInterface
    public void error(String message) {
        Log.e("InApp", String.valueOf(message));
    }
}
