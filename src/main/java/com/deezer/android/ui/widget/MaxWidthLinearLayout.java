/*
 * Caps the width offered by the parent before LinearLayout measures. The constructor reads
 * android:maxWidth once, and each measure pass replaces any larger offered width with that cap
 * while keeping the parent's mode.
 */
package com.deezer.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A linear layout no wider than the android:maxWidth its layout gives, so that its content keeps a
 * readable width on large screens.
 */
public class MaxWidthLinearLayout extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.maxWidth};

    private final int maxWidth;

    public MaxWidthLinearLayout(Context context) {
        this(context, null);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // With no maxWidth set, the default is Integer.MAX_VALUE, so no offered width exceeds it
        // and measuring is unchanged.
        maxWidth = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (width > maxWidth) {
            // The mode is kept, so EXACTLY 1200 against a cap of 800 becomes EXACTLY 800, and
            // AT_MOST stays AT_MOST.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
