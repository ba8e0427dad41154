package unnamed;

import android.content.ContentValues;

/**
 * The cached ads, one row per cache key with the time it was first stored.
 */
public final class AdCacheTable extends Table2 {
    public static final String NAME = "ad_cache";
    public static final Column2 KEY = new Column2("cache_key", "TEXT PRIMARY KEY");
    public static final Column2 CREATED = new Column2("created", "INTEGER NOT NULL");

    public AdCacheTable(Database database) {
        super(database);
    }

    @Override
    public Column2[] getColumns() {
        return new Column2[] {KEY, CREATED};
    }

    @Override
    public String getTableName() {
        return NAME;
    }

    /** The row that stands for the given cache key. */
    public ContentValues toValues(String key) {
        ContentValues values = new ContentValues();
        values.put(KEY.name, key);
        values.put(CREATED.name, System.currentTimeMillis());
        return values;
    }
}
