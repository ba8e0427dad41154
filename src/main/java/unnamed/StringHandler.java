package unnamed;

/**
 * Keeps a set of strings (ids) that entries are added to and removed from.
 */
public interface StringHandler {
    void add(String value);

    void remove(String value);
}
