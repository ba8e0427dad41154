package unnamed;

/**
 * Whether the user's social-network connection is up.
 */
public final class ConnectionState {
    private volatile boolean online;

    public void setValue(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }
}
