package unnamed;

/**
 * Prepares a call to one of the server's methods (an {@link ApiRequest} with its method name and
 * parameters) with the parser of its answer; {@link RequestExecutor#execute(Request)} runs it.
 */
public final class RequestBuilder<T> {
    /** Whether a kept answer will do; the server is asked by default. */
    public ListOperations.Policy cachePolicy = CachePolicies.networkOnly();
    /** The name that the call is logged under; its method name when none is given. */
    public String requestName;

    private final ApiRequest request;
    private final Parser<T> parser;

    private RequestBuilder(ApiRequest request, Parser<T> parser) {
        this.request = request;
        this.parser = parser;
    }

    public static <T> RequestBuilder<T> create(ApiRequest request, Parser<T> parser) {
        return new RequestBuilder<T>(request, parser);
    }

    public Request<T> build() {
        return new Request<T>(request, parser, cachePolicy, requestName != null ? requestName : request.getMethodName());
    }

    /** A prepared call. */
    public static final class Request<T> {
        final ApiRequest request;
        final Parser<T> parser;
        final ListOperations.Policy cachePolicy;
        final String name;

        Request(ApiRequest request, Parser<T> parser, ListOperations.Policy cachePolicy, String name) {
            this.request = request;
            this.parser = parser;
            this.cachePolicy = cachePolicy;
            this.name = name;
        }
    }
}
