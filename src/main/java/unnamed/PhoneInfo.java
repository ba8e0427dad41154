package unnamed;

/**
 * The user's phone number as the server keeps it; read as a whole, no part of it is used yet.
 */
public final class PhoneInfo {
}
