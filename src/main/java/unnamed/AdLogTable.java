package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * What happened to each cached ad: one row per event, tied to the ad's row in
 * {@link AdCacheTable} by its key.
 */
public final class AdLogTable extends Table2 {
    public static final String NAME = "ad_log";
    public static final Column2 ID = new Column2("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
    public static final Column2 KEY = new Column2("cache_key", "TEXT NOT NULL");
    public static final Column2 AD_ID = new Column2("ad_id", "TEXT");
    public static final Column2 PLACEMENT = new Column2("placement", "TEXT");
    public static final Column2 TIMESTAMP = new Column2("timestamp", "INTEGER");
    public static final Column2 FORMAT = new Column2("format", "TEXT");
    public static final Column2 STATUS = new Column2("status", "TEXT");
    public static final Column2 EXTRA = new Column2("extra", "TEXT");

    public AdLogTable(Database database) {
        super(database);
    }

    @Override
    public Column2[] getColumns() {
        return new Column2[] {ID, KEY, AD_ID, PLACEMENT, TIMESTAMP, FORMAT, STATUS, EXTRA};
    }

    @Override
    public String getTableName() {
        return NAME;
    }

    /**
     * Stores the key row (kept if the key is already cached) and one log row for the event.
     * Returns the key, or null when the log row could not be written.
     */
    public String insertRecord(ContentValues keyRow, String adId, String placement, long timestamp, String format, String status, String extra) {
        SQLiteDatabase db = getDatabase();
        db.insertWithOnConflict(AdCacheTable.NAME, null, keyRow, SQLiteDatabase.CONFLICT_IGNORE);
        String key = keyRow.getAsString(AdCacheTable.KEY.name);
        ContentValues row = new ContentValues();
        row.put(KEY.name, key);
        row.put(AD_ID.name, adId);
        row.put(PLACEMENT.name, placement);
        row.put(TIMESTAMP.name, timestamp);
        row.put(FORMAT.name, format);
        row.put(STATUS.name, status);
        row.put(EXTRA.name, extra);
        return db.insert(NAME, null, row) == -1 ? null : key;
    }

    /**
     * Forgets a cached ad: its log rows and its key row. True when the key was cached.
     */
    public boolean deleteByKey(String key) {
        SQLiteDatabase db = getDatabase();
        String[] args = {key};
        db.beginTransaction();
        try {
            db.delete(NAME, KEY.name + " = ?", args);
            int removed = db.delete(AdCacheTable.NAME, AdCacheTable.KEY.name + " = ?", args);
            db.setTransactionSuccessful();
            return removed > 0;
        } finally {
            db.endTransaction();
        }
    }
}
