package unnamed;

/**
 * How lists and items are loaded.
 */
public final class ListOperations {
    private ListOperations() {
    }

    /** A kept answer is used when there is one; otherwise the server is asked. */
    public static Policy defaultPolicy() {
        return Policy.CACHE_FIRST;
    }

    public enum Policy {
        /** Always ask the server. */
        NETWORK,
        /** Use the answer kept from an earlier call, if any. */
        CACHE_FIRST
    }
}
