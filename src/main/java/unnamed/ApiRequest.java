package unnamed;

/**
 * What to load from the server: an item by type and id, for a user, and whether a cached answer
 * will do. A subclass made with the {@link ApiService} is a call to one of the server's methods
 * instead: its method name and its parameters (see {@link RequestBuilder}).
 */
public class ApiRequest {
    public final String id;
    public final String userId;
    public final String type;
    public final ListOperations.Policy policy;

    /** The parameters of a method call: pairs of name and value. */
    private Object[] params = new Object[0];

    /** A call to the server's method that the subclass names, made with the server's API. */
    protected ApiRequest(ApiService service) {
        id = null;
        userId = null;
        type = null;
        policy = ListOperations.Policy.NETWORK;
    }

    /** The parameters of the call, pairs of name and value. */
    protected final void setParams(Object[] params) {
        this.params = params;
    }

    public final Object[] getParams() {
        return params;
    }

    /** The server's method that the call runs; null for an item request. */
    public String getMethodName() {
        return null;
    }

    /** What the call sends besides its parameters; nothing by default. */
    public String getRequestBody() {
        return "";
    }

    protected ApiRequest(Builder builder) {
        id = builder.id;
        userId = builder.userId;
        type = builder.type;
        policy = builder.policy == null ? ListOperations.defaultPolicy() : builder.policy;
    }

    public static final class Builder {
        public String id;
        public String userId;
        public String type;
        public ListOperations.Policy policy;

        public ApiRequest build() {
            if (id == null || type == null) {
                throw new IllegalStateException("an item request needs a type and an id");
            }
            return new ApiRequest(this);
        }
    }
}
