package com.deezer.android.ui.widget.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A picture with a foreground drawn over it (the android:foreground its layout gives, such as a
 * pressed-state ripple over a cover).
 */
public class ForegroundImageView extends AppCompatImageView {
    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
