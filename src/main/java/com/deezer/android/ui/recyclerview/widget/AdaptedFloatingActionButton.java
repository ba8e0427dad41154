/*
 * Adds no behaviour to the design library's floating action button: both constructors pass
 * straight through, so the class can be named in layouts or built in code.
 */
package com.deezer.android.ui.recyclerview.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * The floating action button of list screens.
 */
public class AdaptedFloatingActionButton extends FloatingActionButton {
    public AdaptedFloatingActionButton(Context context) {
        super(context);
    }

    public AdaptedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
