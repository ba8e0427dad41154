package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks an email address as the user typed it. Only the server can tell that an address is
 * already used; here an address is empty, malformed or fine.
 */
public class SignupState extends MailField {

    public static MailStatus validate(@Nullable String email) {
        if (TextUtils.isEmpty(email)) {
            return MailStatus.MAIL_EMPTY;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return MailStatus.MAIL_MALFORMED;
        }
        return MailStatus.MAIL_OK;
    }

    /** The same as {@link #validate}. */
    public static MailStatus getMailStatus(@Nullable String email) {
        return validate(email);
    }
}
