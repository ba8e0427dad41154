/*
 * Binding helpers for text views. The setters localize a key through Strings.localize, and
 * bindTextModel keeps an EditText and a StringParcel in two-way sync. It stores the parcel and its
 * TextWatcher as a Pair in a view tag, so a later call with the same parcel reuses the watcher and
 * a different parcel replaces it.
 */
package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Pair;
import android.widget.EditText;
import android.widget.TextView;

import com.deezer.android.ui.features.msisdn.view.TextSeparator;

import unnamed.InputFilters.EditTextFilter;

public final class EditTextBindings
{
    public static void applyInputFilter(final EditText editText) {
        editText.setFilters(new InputFilter[] { new EditTextFilter() });
    }

    public static void bindTextModel(final EditText editText, final StringParcel stringParcel) {
        // The tag is null on the first bind, and it holds the previous parcel and watcher on later
        // binds.
        final Pair pair = (Pair)editText.getTag(2131755017);
        if (pair == null || pair.first != stringParcel) {
            if (pair != null) {
                // Removing the old watcher stops edits from still writing into the parcel bound
                // before.
                editText.removeTextChangedListener((TextWatcher)pair.second);
            }
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public final void afterTextChanged(final Editable editable) {
                }

                @Override
                public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }

                @Override
                public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                    final StringParcel model = stringParcel;
                    final String string = charSequence.toString();
                    // The parcel is written and notified only when TextComparer reports the new
                    // text as not matching, so unchanged text fires no change notification.
                    if (!TextComparer.matchesIgnoreCase(model.text, string, true)) {
                        model.text = string;
                        model.notifyChange();
                    }
                }
            };
            editText.setTag(2131755017, (Object)new Pair((Object)stringParcel, (Object)textWatcher));
            editText.addTextChangedListener(textWatcher);
        }
        final String text = stringParcel.getText();
        // Skipping setText when the view already shows the parcel's text avoids firing the watcher
        // added above for no change.
        if (!editText.getText().toString().equals(text)) {
            editText.setText((CharSequence)text);
        }
    }

    public static void setHintText(final EditText editText, final String s) {
        editText.setHint((CharSequence)Strings.localize(s));
    }

    public static void setLocalizedText(final TextView textView, final String s) {
        textView.setText((CharSequence)Strings.localize(s));
    }

    public static void setSeparatorText(final TextSeparator textSeparator, final String s) {
        textSeparator.setText((CharSequence)Strings.localize(s));
    }
}
