package com.deezer.android.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A text field that also tells its listener when the user closes the keyboard with the back key,
 * which a plain field keeps to itself: the listener hears it as an editor action with no action
 * id, as if the user had finished typing.
 */
public class LoquaciousEditText extends EditText {
    @Nullable
    private Listener listener;

    public LoquaciousEditText(Context context) {
        super(context);
    }

    public LoquaciousEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The key is still handed on, so the keyboard closes as it would anyway.
        if (listener != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            listener.onEditorAction(this, EditorInfo.IME_ACTION_UNSPECIFIED, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Hears the field's editor actions, the closing of the keyboard included.
     */
    public interface Listener {
        boolean onEditorAction(TextView view, int actionId, KeyEvent event);
    }
}
