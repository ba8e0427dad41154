package com.deezer.android.ui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image drawn as a square whose side is the smaller of the width and height it is given, so a
 * cover fits whichever side is short.
 */
public class MinSizeSquareImageView extends ImageView {
    public MinSizeSquareImageView(Context context) {
        super(context);
    }

    public MinSizeSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A side of 0 means the parent left it open; the other side then decides.
        int side = width == 0 ? height : height == 0 ? width : Math.min(width, height);
        setMeasuredDimension(side, side);
    }
}
