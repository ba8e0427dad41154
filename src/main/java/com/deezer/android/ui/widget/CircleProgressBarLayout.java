package com.deezer.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the round progress shown while the onboarding prepares the user's flow; the layout
 * puts the progress bar and its picture in it.
 */
public class CircleProgressBarLayout extends FrameLayout {
    public CircleProgressBarLayout(Context context) {
        super(context);
    }

    public CircleProgressBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
