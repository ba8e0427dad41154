package unnamed;

/**
 * A collection of users that users are added to and removed from (for example the people a user
 * follows).
 */
public interface ItemTarget {
    void add(User user);

    void remove(User user);
}
