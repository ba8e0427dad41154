package unnamed;

/**
 * Sends a request: one that may be answered from the cache goes to the secondary queue, any
 * other to the primary queue.
 */
public final class RequestExecutor {
    public void execute(NetworkRequest request) {
        if (request instanceof CallbackRequest) {
            ((CallbackRequest) request).started();
        }
        RequestDispatcher queue = request.forceConnection && request.key != null
                ? RequestQueues.secondary() : RequestQueues.primary();
        queue.enqueue(request.command, request);
    }
}
