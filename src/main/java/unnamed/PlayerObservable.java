package unnamed;

import android.database.DataSetObservable;

/**
 * Tells the player's views that the player's view state changed (for example that a link asked
 * for the player to be expanded, see {@link PlayerStateController#setExpanded}). The views
 * register a DataSetObserver and read the state again when it is told.
 */
public final class PlayerObservable extends DataSetObservable {
    private static final PlayerObservable INSTANCE = new PlayerObservable();

    private PlayerObservable() {
    }

    public static PlayerObservable get() {
        return INSTANCE;
    }
}
