package unnamed;

import deezer.android.app.DZMidlet;

/**
 * The signed-in user's data kept on the device: the tables of the local library database.
 */
public final class LocalStorage {
    /** Empties every table; the database stays, ready for the next user. */
    public void clear() {
        new DatabaseClearTask(DZMidlet.instance).run();
    }
}
