package unnamed;

/**
 * A running subscription that can be ended.
 */
public interface Subscription {
    void dispose();
}
