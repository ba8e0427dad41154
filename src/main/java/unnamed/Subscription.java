package unnamed;

/**
 * A running subscription that can be ended.
 */
public interface Subscription {
    void dispose();

    /**
     * Whether it still receives values; one that is not known to end stays active until disposed.
     */
    default boolean isActive() {
        return true;
    }
}
