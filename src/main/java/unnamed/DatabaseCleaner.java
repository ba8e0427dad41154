/*
 * Opens a private database once, when the class loads. clear drops the track2 table under the
 * instance lock and logs any failure instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import deezer.android.app.DZMidlet;

/**
 * Cache strategy which drops the track2 table of the local database.
 * @see CacheStrategy
 */
public final class DatabaseCleaner extends CacheStrategy {
    private static SQLiteDatabase database;
    private static Context context = DZMidlet.instance;

    static {
        try {
            // If opening fails, database stays null, so every later clear throws inside its try
            // block and only logs.
            database = context.openOrCreateDatabase("deezer.db", Context.MODE_PRIVATE, null);
        } catch (final Exception e) {
            new StringBuilder("Cannot create table : ").append(e.toString());
            Log2.warn();
        }
    }

    @Override
    public final void clear() {
        synchronized (this) {
            try {
                DatabaseCleaner.database.execSQL("drop table if exists track2");
            } catch (final Exception e) {
                Log2.error();
            }
        }
    }
}
