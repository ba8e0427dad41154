package unnamed;

/**
 * The email field of the account forms.
 */
public class MailField {
    /**
     * Where an email address stands: not checked yet (UNKNOWN), empty, not an address, already
     * used by another account (as the server says), or fine.
     */
    public enum MailStatus {
        UNKNOWN, MAIL_EMPTY, MAIL_MALFORMED, MAIL_ALREADY_USED, MAIL_OK
    }
}
