package unnamed;

import android.text.TextUtils;

/**
 * The password field of the account forms: 6 to 50 characters.
 */
public class NameField {
    static final int MIN_LENGTH = 6;
    static final int MAX_LENGTH = 50;

    /**
     * The status of the password. FIRST (not checked yet) and SECOND (fine, also named OK) are the
     * ones without an error.
     */
    public static final class NameOption {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int OK = SECOND;
        public static final int EMPTY = 2;
        public static final int TOO_SHORT = 3;
        public static final int TOO_LONG = 4;

        private NameOption() {
        }
    }

    /**
     * The password statuses under the names that the account settings' dialogs give them.
     */
    public static final class LoginData {
        public static final int PASSWDERROR_EMPTY = NameOption.EMPTY;
        public static final int PASSWDERROR_TO_SHORT = NameOption.TOO_SHORT;
        public static final int PASSWDERROR_TO_LONG = NameOption.TOO_LONG;

        private LoginData() {
        }
    }

    /** The same as {@link #validate}. */
    public int getOption(String password) {
        return validate(password);
    }

    public static int validate(String password) {
        if (TextUtils.isEmpty(password)) {
            return NameOption.EMPTY;
        }
        if (password.length() < MIN_LENGTH) {
            return NameOption.TOO_SHORT;
        }
        if (password.length() > MAX_LENGTH) {
            return NameOption.TOO_LONG;
        }
        return NameOption.OK;
    }
}
