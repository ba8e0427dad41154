package com.deezer.core_ui.labels;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.LabelModel;

/**
 * A small tag shown on a row (such as "on air"): it shows its model's text, and hides itself when
 * there is none.
 */
public class LabelView extends TextView {
    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(@Nullable LabelModel model) {
        CharSequence text = model == null ? null : model.text;
        setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
