package com.deezer.android.ui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame as high as it is wide, so that the pictures of a grid keep their square shape whatever
 * the column width.
 */
public class KeepRatioFrameLayout extends FrameLayout {
    public KeepRatioFrameLayout(Context context) {
        super(context);
    }

    public KeepRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY));
    }
}
