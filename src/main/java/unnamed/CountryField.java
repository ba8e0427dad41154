package unnamed;

import android.text.TextUtils;

/**
 * The username field of the sign-up form: 2 to 50 characters, surrounding spaces not counted.
 */
public class CountryField {
    static final int MIN_LENGTH = 2;
    static final int MAX_LENGTH = 50;

    /**
     * The status of the username. FIRST (not checked yet) and SECOND (fine, also named OK) are the
     * ones without an error.
     */
    public static final class CountryOption {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int OK = SECOND;
        public static final int EMPTY = 2;
        public static final int TOO_SHORT = 3;
        public static final int TOO_LONG = 4;

        private CountryOption() {
        }
    }

    public static int getStatus(String username) {
        String name = username == null ? "" : username.trim();
        if (TextUtils.isEmpty(name)) {
            return CountryOption.EMPTY;
        }
        if (name.length() < MIN_LENGTH) {
            return CountryOption.TOO_SHORT;
        }
        if (name.length() > MAX_LENGTH) {
            return CountryOption.TOO_LONG;
        }
        return CountryOption.OK;
    }
}
