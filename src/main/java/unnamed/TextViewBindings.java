/*
 * Binds text to TextViews: text is set only when it really differs, and each view keeps at most
 * one change callback, stored in a view tag so a later call can swap or remove it.
 */
package unnamed;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import com.android.databinding.library.baseAdapters.R;

public final class TextViewBindings {
    /**
     * Skips setText for the same object, for null text on an empty view, or for equal content.
     * Spanned text is compared with equals so span changes still apply; other text is compared
     * char by char, so a String "abc" against a StringBuilder "abc" sets nothing.
     */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return; // No change in the spans, so don't set anything.
            }
        } else if (contentEquals(text, oldText)) {
            return;
        }

        view.setText(text);
    }

    // null-safe, character by character comparison
    private static boolean contentEquals(CharSequence first, CharSequence second) {
        // Exactly one null makes the two sequences different; two nulls count as equal.
        if ((first == null) != (second == null)) {
            return false;
        }
        if (first == null) {
            return true;
        }
        int length = first.length();
        if (length != second.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (first.charAt(i) != second.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null listener removes the previous watcher and adds none; otherwise the new watcher
     * replaces the one kept under R.id.textWatcher.
     */
    public static void setTextChangeListener(TextView view, final TextChangeListener listener) {
        TextWatcher watcher;
        if (listener == null) {
            watcher = null;
        } else {
            watcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (listener != null) {
                        listener.onTextChanged(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
        TextWatcher oldWatcher = ViewTagUtils.swapViewTag(view, watcher, R.id.textWatcher);
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    public interface TextChangeListener {
        void onTextChanged(CharSequence textCharSequence);
    }

    public interface TextAdapterMarker {
    }

    public interface TextAttrMarker {
    }

}
