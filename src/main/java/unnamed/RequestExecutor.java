package unnamed;

/**
 * Sends a request: one that may be answered from the cache goes to the secondary queue, any
 * other to the primary queue.
 */
public final class RequestExecutor {
    /** Priority 10 of the primary queue; account calls replace no other request. */
    private static final int COMMAND = 10;

    /**
     * The prepared call to the server's method, run when the stream is subscribed to: its
     * parameters are sent (in a POST, as the calls change the account), the parser reads the
     * answer's results, and a failure ends the stream with a {@link RequestFailedException}.
     */
    public <T> DataStream<T> execute(final RequestBuilder.Request<T> call) {
        return new DataStream<T>(rx.Observable.create(new rx.Observable.OnSubscribe<T>() {
            @Override
            public void call(final rx.Subscriber<? super T> subscriber) {
                NetworkRequest request = new NetworkRequest(COMMAND, call.request.getMethodName(), true,
                        call.request.getParams()) {
                    @Override
                    protected void onSuccess(org.json.JSONObject results) throws org.json.JSONException {
                        subscriber.onNext(call.parser.parse(results));
                        subscriber.onCompleted();
                    }

                    @Override
                    protected void onFailure() {
                        Log2.error(call.name);
                        subscriber.onError(new RequestFailedException(this));
                    }
                };
                if (call.cachePolicy == ListOperations.Policy.CACHE_FIRST) {
                    request.key = request.url;
                    request.forceConnection = true;
                }
                execute(request);
            }
        }));
    }

    public void execute(NetworkRequest request) {
        if (request instanceof CallbackRequest) {
            ((CallbackRequest) request).started();
        }
        RequestDispatcher queue = request.forceConnection && request.key != null
                ? RequestQueues.secondary() : RequestQueues.primary();
        queue.enqueue(request.command, request);
    }
}
