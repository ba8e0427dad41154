package unnamed;

/**
 * A listener that a manager ({@link FriendManager}) holds until it is removed.
 */
public interface ListenerHandle {
}
