package unnamed;

/**
 * One checked field of the form model ({@link UserProfile3#civilityStatus}); the forms of this
 * build only read its statuses without an error.
 */
public class CivilityField {
    /**
     * FIRST (not checked yet) and SECOND (fine) are the statuses without an error.
     */
    public static final class CivilityOption {
        public static final int FIRST = 0;
        public static final int SECOND = 1;

        private CivilityOption() {
        }
    }
}
