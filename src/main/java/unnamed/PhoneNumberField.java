package unnamed;

import android.support.annotation.Nullable;

/**
 * The phone number field of the new-number screen, as its presenter keeps it: what is typed, as
 * it is checked while typing, and the server's answer to the number last sent (a refusal).
 */
public final class PhoneNumberField {
    /** What is typed, as it is now. */
    public final Input input = new Input();
    private boolean hasResult;
    @Nullable
    private FieldResult result;

    /** The number typed; a refusal of the server counts until the user types again. */
    public boolean isValid() {
        FieldResult current = hasResult ? result : input.state;
        return current != null && !current.hasError() && current.text.length() > 0;
    }

    public boolean hasResult() {
        return hasResult;
    }

    @Nullable
    public FieldResult getResult() {
        return result;
    }

    /** The server refused the number: the reason shows until the user types again. */
    void setResult(FieldResult result) {
        this.result = result;
        hasResult = true;
    }

    /**
     * The number typed: digits (spaces allowed) only, 6 to 12 of them, checked as the user
     * types; it forgets the server's last refusal.
     */
    void setText(String text) {
        String digits = text.replace(" ", "");
        CharSequence message = null;
        if (!digits.matches("[0-9]*")) {
            message = Strings.get("error.phone.digitonly");
        } else if (digits.length() > 12) {
            message = Strings.get("error.phone.toolong");
        } else if (digits.length() > 0 && digits.length() < 6) {
            message = Strings.get("error.phone.incomplete");
        }
        input.state = new FieldResult(message, text);
        hasResult = false;
        result = null;
    }

    /** The typed number's state. */
    public static final class Input {
        public FieldResult state = new FieldResult(null, "");
    }
}
