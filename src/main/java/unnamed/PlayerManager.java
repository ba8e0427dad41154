package unnamed;

/**
 * Reaches the app's player from anywhere.
 */
public final class PlayerManager {
    private static final DataSource PLAYER = new DataSource();

    private PlayerManager() {
    }

    public static DataSource getInstance() {
        return PLAYER;
    }

    /** The player's queue; the same object as {@link #getInstance()}. */
    public static DataSource getDataSource() {
        return PLAYER;
    }

    /** The player's queue, as {@link #getInstance()}. */
    public static DataSource get() {
        return getInstance();
    }
}
