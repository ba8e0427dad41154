package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the ad database file and creates the tables of its {@link Database}, in the order that
 * {@link Database#getTables()} gives.
 */
final class OpenHelper extends SQLiteOpenHelper {
    static final String NAME = "ads.db";
    private static final int VERSION = 1;

    private final Database database;

    OpenHelper(Context context, Database database) {
        super(context, NAME, null, VERSION);
        this.database = database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Table2 table : database.getTables()) {
            table.create(db);
        }
    }

    /** The tables hold only a cache, so a new version starts them empty. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Table2[] tables = database.getTables();
        for (int i = tables.length - 1; i >= 0; i--) {
            db.execSQL("DROP TABLE IF EXISTS " + tables[i].getTableName());
        }
        onCreate(db);
    }
}
