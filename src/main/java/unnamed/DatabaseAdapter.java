package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local library database (tracks and their favourite state). One per process, held
 * by the app's components; {@link #tables} lists every table it manages.
 */
public final class DatabaseAdapter extends SQLiteOpenHelper {
    public static final String TAG = DatabaseAdapter.class.getSimpleName();
    static final String NAME = "library.db";
    private static final int VERSION = 1;

    public final DatabaseLogger logger = new DatabaseLogger(TAG);
    public final DatabaseTable[] tables;

    public DatabaseAdapter(Context context) {
        super(context, NAME, null, VERSION);
        tables = new DatabaseTable[] {new TrackTable(this)};
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DatabaseTable table : tables) {
            table.create(db);
        }
    }

    /** The tables hold copies of server data, so a new version rebuilds them empty. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DatabaseTable table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table.name);
        }
        onCreate(db);
    }
}
