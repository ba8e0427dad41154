/*
 * Writes a debug log only when logging is enabled and the connection type is 3; otherwise it does
 * nothing.
 */
package unnamed;

final class PlaybackRefreshTask implements Runnable {

    @Override
    public void run() {
        if (ActivityLauncher.loggingEnabled) {
            final byte connectionType = ConnectionManager.getConnectionType(true, true);
            if (connectionType == 3) {
                Log2.debug();
            }
        }
    }

}
