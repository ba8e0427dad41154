/*
 * Re-applies the connection manager's pending state when the connection type is 3 or 7; other
 * types leave that state untouched.
 */
package unnamed;

final class RetryCheckTask implements Runnable {

    @Override
    public void run() {
        final byte connectionType = ConnectionManager.getConnectionType(true, true);
        if (connectionType == 3 || connectionType == 7) {
            ConnectionManager.handleState(ConnectionManager.getPendingState());
        }
    }

}
