package unnamed;

/**
 * Whether a request may be answered from the answers kept from earlier calls.
 */
public final class CachePolicies {
    private CachePolicies() {
    }

    /** Always asks the server. */
    public static ListOperations.Policy networkOnly() {
        return ListOperations.Policy.NETWORK;
    }
}
