package com.deezer.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text with a check box at its end; a tap anywhere on it ticks or unticks the box. Its text is
 * the layout's android:text.
 */
public class CheckableTextView extends LinearLayout implements View.OnClickListener {
    @NonNull
    public final TextView textView;
    @NonNull
    public final CheckBox checkBox;

    public CheckableTextView(Context context) {
        this(context, null);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        checkBox = new CheckBox(context);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(values.getText(0));
        values.recycle();
        setOnClickListener(this);
    }

    public final boolean isChecked() {
        return checkBox.isChecked();
    }

    public final void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /** Hears every change of the box, the user's and {@link #setChecked}'s. */
    public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onClick(View view) {
        checkBox.toggle();
    }
}
