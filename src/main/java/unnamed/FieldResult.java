package unnamed;

/**
 * A form field's value with what is wrong with it: the text and, when it is refused, the reason.
 */
public final class FieldResult {
    /** Why the value is refused; null when it is fine. */
    public final CharSequence message;
    public final String text;

    public FieldResult(CharSequence message, String text) {
        this.message = message;
        this.text = text;
    }

    public boolean hasError() {
        return message != null;
    }
}
