package unnamed;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Filters for the account forms' fields.
 */
public final class InputFilters {
    private InputFilters() {
    }

    /**
     * Keeps only what a phone number is written with: digits, "+" and spaces. It also filters
     * text that the code sets, so a pasted or stored number is cleaned the same way.
     */
    public static final class EditTextFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            SpannableStringBuilder kept = null;
            for (int i = end - 1; i >= start; i--) {
                char c = source.charAt(i);
                if (!Character.isDigit(c) && c != '+' && c != ' ') {
                    if (kept == null) {
                        kept = new SpannableStringBuilder(source, start, end);
                    }
                    kept.delete(i - start, i - start + 1);
                }
            }
            // null keeps the source as it is
            return kept;
        }
    }
}
