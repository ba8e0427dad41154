package unnamed;

/**
 * A change of the state of the signed-in user's profile, which the lists of users reload on.
 */
public final class ProfileStatus {
}
