package unnamed;

/**
 * A per-user set of strings (such as ids the user follows or hides) that actions add to or remove
 * from for the user who is current when they run.
 */
public interface UserStringTarget {
    void add(UserSession user, String value);

    void remove(UserSession user, String value);
}
