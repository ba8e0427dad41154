package unnamed;

/**
 * The profile of the signed-in user, as the user's own pages show it (see
 * {@link ProfileRepository#profile}).
 */
public final class CurrentUser extends Artwork {
}
