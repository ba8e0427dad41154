package unnamed;

/**
 * A change to the user's account settings, as {@link RefreshListener}s are told of it.
 */
public final class UserEvent {
}
