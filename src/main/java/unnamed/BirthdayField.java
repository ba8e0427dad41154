package unnamed;

/**
 * The phone number field of the account forms; the form checks the number's length itself.
 */
public class BirthdayField {
    /**
     * The status of the phone number. FIRST (not checked yet) and SECOND (fine, also named OK) are
     * the ones without an error.
     */
    public static final class BirthdayOption {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int OK = SECOND;
        public static final int EMPTY = 2;
        public static final int TOO_SHORT = 3;
        public static final int INVALID = 4;

        private BirthdayOption() {
        }
    }
}
