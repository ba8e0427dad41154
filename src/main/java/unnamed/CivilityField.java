package unnamed;

/**
 * One checked field of the form model ({@link UserProfile3#civilityStatus}): the activation code
 * sent to a phone number.
 */
public class CivilityField {
    /**
     * FIRST (not checked yet) and SECOND (fine, also named VALID) are the statuses without an
     * error.
     */
    public static final class CivilityOption {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int VALID = SECOND;
        public static final int EMPTY = 2;
        public static final int INCOMPLETE = 3;
        public static final int TOO_LONG = 4;
        public static final int INVALID = 5;

        private CivilityOption() {
        }
    }
}
