package unnamed;

/**
 * What to load from the server: an item by type and id, for a user, and whether a cached answer
 * will do.
 */
public class ApiRequest {
    public final String id;
    public final String userId;
    public final String type;
    public final ListOperations.Policy policy;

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
