package com.deezer.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a hero page's header above its list; the page follows its position as the list scrolls.
 */
public class HeroHeaderContainer extends FrameLayout {
    public HeroHeaderContainer(Context context) {
        super(context);
    }

    public HeroHeaderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
