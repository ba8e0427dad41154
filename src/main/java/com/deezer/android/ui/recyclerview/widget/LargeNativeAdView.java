package com.deezer.android.ui.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The place of a large advertising card in a content page.
 */
public class LargeNativeAdView extends FrameLayout {
    public LargeNativeAdView(Context context) {
        super(context);
    }

    public LargeNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
