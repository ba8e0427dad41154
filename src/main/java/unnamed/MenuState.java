package unnamed;

/**
 * Whether a page's menu entries that need the server (such as sharing) can be used: only online.
 */
public final class MenuState {
    private final boolean online;

    MenuState(boolean online) {
        this.online = online;
    }

    public final boolean isEnabled() {
        return online;
    }
}
