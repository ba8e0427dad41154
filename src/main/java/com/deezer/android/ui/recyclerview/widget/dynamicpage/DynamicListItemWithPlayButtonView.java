package com.deezer.android.ui.recyclerview.widget.dynamicpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of a content page's list with a play button at its end.
 */
public class DynamicListItemWithPlayButtonView extends LinearLayout {
    public DynamicListItemWithPlayButtonView(Context context) {
        super(context);
    }

    public DynamicListItemWithPlayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
