package com.deezer.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Card of a match in a content page: its title (the teams) and its subtitle (time or score).
 */
public class DynamicPageMatchView extends LinearLayout {
    public DynamicPageMatchView(Context context) {
        super(context);
    }

    public DynamicPageMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
