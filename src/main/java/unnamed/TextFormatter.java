package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds a UI text from its key with arguments that keep their own style (a colour span on the
 * number of a limit, for example).
 */
public final class TextFormatter {
    /** An argument's text and the span it is drawn with (null: plain). */
    public static final class Argument {
        final String text;
        final Object span;

        public Argument(String text, Object span) {
            this.text = text;
            this.span = span;
        }
    }

    /**
     * Formats the key's text with the arguments' texts, then puts each argument's span on the
     * first place its text appears after the previous argument.
     */
    public static CharSequence format(String key, Argument[] arguments) {
        Object[] texts = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            texts[i] = arguments[i].text;
        }
        String text = Strings.format(key, texts);
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        int from = 0;
        for (Argument argument : arguments) {
            int start = text.indexOf(argument.text, from);
            if (start < 0) {
                continue;
            }
            from = start + argument.text.length();
            if (argument.span != null) {
                result.setSpan(argument.span, start, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
