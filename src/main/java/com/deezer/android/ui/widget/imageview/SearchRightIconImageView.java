package com.deezer.android.ui.widget.imageview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import unnamed.R;

/**
 * The icon at the end of a search box. While the box is empty it offers voice search (or nothing,
 * once told to be invisible when empty); as soon as there is text it offers to clear it.
 */
public class SearchRightIconImageView extends ImageView implements TextWatcher {
    /**
     * Whether the bound box is empty, so the icon offers voice search rather than clearing.
     */
    public boolean inEmptyState = true;
    private boolean invisibleWhenEmpty;

    public SearchRightIconImageView(Context context) {
        super(context);
        update();
    }

    public SearchRightIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        update();
    }

    /**
     * Follows the text of the box from now on.
     */
    public final void bindEditText(EditText editText) {
        editText.addTextChangedListener(this);
        inEmptyState = editText.length() == 0;
        update();
    }

    public final void setInvisibleWhenEmpty(boolean invisibleWhenEmpty) {
        this.invisibleWhenEmpty = invisibleWhenEmpty;
        update();
    }

    private void update() {
        setImageResource(inEmptyState ? R.drawable.ic_search_voice : R.drawable.ic_search_clear);
        setVisibility(inEmptyState && invisibleWhenEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        if (empty != inEmptyState) {
            inEmptyState = empty;
            update();
        }
    }
}
