package com.deezer.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view: the system's WebView, which the app's web pages configure themselves.
 */
public class DeezerWebview extends WebView {
    public DeezerWebview(Context context) {
        super(context);
    }

    public DeezerWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
