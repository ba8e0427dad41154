package unnamed;

/**
 * The app's two request workers: the primary one sends requests to the server, the secondary one
 * answers requests from the response cache and hands a miss on to the primary queue. Both are
 * started once per process, by the application at start or by the first request.
 */
public final class RequestQueues {
    private static RequestDispatcher primary;
    private static RequestDispatcher secondary;

    private RequestQueues() {
    }

    public static synchronized void start() {
        if (primary == null) {
            primary = new RequestDispatcher(RequestDispatcher.TYPE_PRIMARY);
            primary.setName("requests-primary");
            primary.setDaemon(true);
            primary.start();
        }
        if (secondary == null) {
            secondary = new RequestDispatcher(RequestDispatcher.TYPE_SECONDARY);
            secondary.setName("requests-secondary");
            secondary.setDaemon(true);
            secondary.start();
        }
    }

    public static synchronized RequestDispatcher primary() {
        start();
        return primary;
    }

    public static synchronized RequestDispatcher secondary() {
        start();
        return secondary;
    }
}
