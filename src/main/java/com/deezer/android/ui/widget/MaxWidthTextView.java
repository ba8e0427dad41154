package com.deezer.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text (often a button) that grows with its text up to the android:maxWidth its layout gives,
 * which TextView applies when measuring.
 */
public class MaxWidthTextView extends AppCompatTextView {
    public MaxWidthTextView(Context context) {
        super(context);
    }

    public MaxWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
