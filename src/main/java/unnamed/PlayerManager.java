package unnamed;

import android.content.Context;

import deezer.android.app.DZMidlet;

/**
 * The app's player, which anything reaches through {@link #getInstance()}.
 */
public final class PlayerManager extends DataSource {
    private static final DataSource PLAYER = new PlayerManager();

    /** The app the player plays for. */
    final Context context = DZMidlet.instance;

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
