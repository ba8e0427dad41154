package com.deezer.android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.R;

/**
 * A labelled field with an error beside it and a button that clears the text. The clear button
 * shows while the user is in the field and it holds text, and gives way to the error icon. The
 * owner sets the field's own focus listener and text watchers, so it tells this layout about focus
 * and text changes ({@link #onFocusUpdated}, {@link #onTextUpdated}).
 */
public class FloatLabelAndDeleteAndErrorLayout extends ErrorFloatLabelLayout {
    private final ImageView deleteButton;

    public FloatLabelAndDeleteAndErrorLayout(Context context) {
        this(context, null);
    }

    public FloatLabelAndDeleteAndErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteButton = new ImageView(context);
        deleteButton.setId(R.id.float_label_delete);
        deleteButton.setImageResource(R.drawable.field_delete_icon);
        deleteButton.setVisibility(GONE);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getEditText().setText("");
                getEditText().requestFocus();
            }
        });
        addIcon(deleteButton);
    }

    /**
     * Names the field for accessibility services: the clear button says which field it clears.
     */
    public void setName(String name) {
        deleteButton.setContentDescription(name);
    }

    @Override
    public void onFocusUpdated(boolean hasFocus) {
        updateDeleteButton(hasFocus);
    }

    public void onTextUpdated() {
        updateDeleteButton(getEditText().hasFocus());
    }

    /** The same as {@link #onFocusUpdated}. */
    public void onEditTextFocusChanged(boolean hasFocus) {
        onFocusUpdated(hasFocus);
    }

    /** The same as {@link #onTextUpdated}. */
    public void onEditTextChanged() {
        onTextUpdated();
    }

    @Override
    public void showError() {
        super.showError();
        updateDeleteButton(getEditText().hasFocus());
    }

    @Override
    public void hideError() {
        super.hideError();
        updateDeleteButton(getEditText().hasFocus());
    }

    private void updateDeleteButton(boolean hasFocus) {
        boolean visible = hasFocus && !TextUtils.isEmpty(getEditText().getText()) && !isErrorIconShown();
        deleteButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
