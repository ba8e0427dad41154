package unnamed;

/**
 * The phone number field of the new-number screen, as its presenter keeps it.
 */
public final class PhoneNumberField {
}
