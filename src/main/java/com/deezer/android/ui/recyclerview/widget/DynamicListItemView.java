package com.deezer.android.ui.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of a content page's list: a picture, then the title and subtitle.
 */
public class DynamicListItemView extends LinearLayout {
    public DynamicListItemView(Context context) {
        super(context);
    }

    public DynamicListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
