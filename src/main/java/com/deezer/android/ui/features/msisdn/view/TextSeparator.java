/*
 * Lays out a horizontal row of a line, a text and a second line, with the two lines sharing
 * whatever width the text leaves. The view's own setText and getText pass straight through to the
 * inner text view.
 */
package com.deezer.android.ui.features.msisdn.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A word between two lines ("- or -") that separates two ways of doing one thing in a form.
 */
public class TextSeparator extends LinearLayout {
    private final TextView text;

    public TextSeparator(Context context) {
        this(context, null);
    }

    public TextSeparator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The line's thickness in pixels is the screen density rounded, and at least 1. A density
        // of 0.75 rounds to 1 and 2.625 rounds to 3, so the line stays about one
        // density-independent pixel thick and never disappears.
        int line = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        // The gap on each side of the text is eight line thicknesses, so 24 px when the thickness
        // is 3.
        int margin = line * 8;
        // Width 0 with weight 1 on both lines splits the space left after the text evenly between
        // them.
        addView(newLine(context), new LayoutParams(0, line, 1f));
        text = new AppCompatTextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(text, params);
        addView(newLine(context), new LayoutParams(0, line, 1f));
    }

    private static View newLine(Context context) {
        View view = new View(context);
        // Both lines are painted in this one fixed color.
        view.setBackgroundColor(0xff8c8c8c);
        return view;
    }

    public void setText(CharSequence text) {
        this.text.setText(text);
    }

    public CharSequence getText() {
        return text.getText();
    }
}
