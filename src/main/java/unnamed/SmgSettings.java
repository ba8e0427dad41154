package unnamed;

/**
 * The user's account with the mobile-operator partner; read as a whole, no part of it is used yet.
 */
public final class SmgSettings {
}
