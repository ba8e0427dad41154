package unnamed;

import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Joins the fields of a form through the keyboard's action key: "next" moves on to the following
 * field, "done" on the last field runs the form's action (its submit).
 */
public final class EditTextHelper {
    private EditTextHelper() {
    }

    /**
     * The action key of the first field says "next" and moves to the second field.
     */
    public static void chainNext(@NonNull EditText field, @NonNull final EditText next) {
        field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT || isEnterKey(event)) {
                    next.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /** The same as {@link #chainNext}. */
    public static void linkEditTexts(@NonNull EditText field, @NonNull EditText next) {
        chainNext(field, next);
    }

    /**
     * The action key of the field says "done" and runs the callback with the field's context.
     */
    public static void setOnDone(@NonNull EditText field, @NonNull final ContextCallback callback) {
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || isEnterKey(event)) {
                    callback.perform(v.getContext());
                    return true;
                }
                return false;
            }
        });
    }

    /** The same as {@link #setOnDone}. */
    public static void setContextCallback(@NonNull EditText field, @NonNull ContextCallback callback) {
        setOnDone(field, callback);
    }

    /**
     * The action key of the field says "done": it runs the callback, if there is one, or else
     * only closes the keyboard.
     */
    public static void setImeActionListener(@NonNull EditText field, @android.support.annotation.Nullable ContextCallback callback) {
        if (callback != null) {
            setOnDone(field, callback);
        } else {
            field.setImeOptions(EditorInfo.IME_ACTION_DONE);
            field.setOnEditorActionListener(null);
        }
    }

    /** The same as {@link #setImeActionListener}. */
    public static void configure(@NonNull EditText field, @android.support.annotation.Nullable ContextCallback callback) {
        setImeActionListener(field, callback);
    }

    /** Lets only digits into a field (a code sent by text message). */
    public static final class CharFilter implements android.text.InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            StringBuilder digits = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (Character.isDigit(source.charAt(i))) {
                    digits.append(source.charAt(i));
                }
            }
            return digits.length() == end - start ? null : digits;
        }
    }

    /**
     * A hardware enter key counts as the action key, once, when it goes down.
     */
    private static boolean isEnterKey(KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    /** Keeps a one-line field on one line: line breaks typed or pasted into it are left out. */
    public static final android.text.InputFilter FILTER = new android.text.InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '\n' || source.charAt(i) == '\r') {
                    return source.subSequence(start, end).toString().replaceAll("[\r\n]", "");
                }
            }
            return null;
        }
    };
}
