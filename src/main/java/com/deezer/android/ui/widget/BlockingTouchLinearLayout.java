package com.deezer.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A row that takes every touch itself: its children (a check box and its label) never get one, so
 * a tap anywhere on the row is the row's click.
 */
public class BlockingTouchLinearLayout extends LinearLayout {
    public BlockingTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
