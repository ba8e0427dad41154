package com.deezer.android.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * A text field whose hint moves into a label above it once the field holds text, so the user still
 * sees what the field is for while typing. The field is the EditText declared inside the layout
 * (an AutoCompleteTextView for the email, for example), or a plain EditText when none is declared.
 * Subclasses add icons on the field's row and lines below it.
 */
public class FloatLabelLayout extends LinearLayout {
    private final TextView label;
    /** The field and the icons beside it. */
    private final LinearLayout row;
    private EditText editText;

    public FloatLabelLayout(Context context) {
        this(context, null);
    }

    public FloatLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setId(R.id.float_label);
        label.setVisibility(INVISIBLE);
        super.addView(label, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        super.addView(row, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The EditText declared in the layout goes into the field's row; other children go below.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText && editText == null) {
            setEditText((EditText) child);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getEditText();
    }

    private void setEditText(EditText field) {
        editText = field;
        row.addView(field, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLabel();
            }
        });
        updateLabel();
    }

    public EditText getEditText() {
        if (editText == null) {
            setEditText(new EditText(getContext()));
        }
        return editText;
    }

    public TextView getLabel() {
        return label;
    }

    /**
     * Adds an icon at the end of the field's row.
     */
    protected final void addIcon(View icon) {
        row.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The label shows once the field holds text; before that the field's hint says the same.
     */
    private void updateLabel() {
        label.setVisibility(TextUtils.isEmpty(editText.getText()) ? INVISIBLE : VISIBLE);
    }
}
