/*
 * Empties every table listed by the application's database adapter, after logging a clearAllTables
 * entry.
 */
package unnamed;

import android.content.Context;

import deezer.android.app.DZMidlet;

final class DatabaseClearTask implements Runnable {

    final Context context;

    DatabaseClearTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        final DatabaseAdapter database = DZMidlet.getAppComponents(context).components.database;
        final DatabaseLogger logger = database.logger;
        String tag = DatabaseAdapter.TAG;
        logger.log("clearAllTables", new Object[0]);
        // The writable database is requested before the tables are cleared, and the returned
        // handle is not kept.
        database.getWritableDatabase();
        DatabaseTable[] tables = database.tables;
        for (DatabaseTable table : tables) {
            table.clear();
        }
    }
}
