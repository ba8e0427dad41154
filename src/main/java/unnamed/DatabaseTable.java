package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of the {@link DatabaseAdapter}: its name and columns, made on first open.
 */
public abstract class DatabaseTable {
    public final String name;
    protected final DatabaseAdapter adapter;

    protected DatabaseTable(DatabaseAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    protected abstract Column2[] getColumns();

    final void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(name).append(" (");
        Column2[] columns = getColumns();
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(columns[i].getDefinition());
        }
        db.execSQL(sql.append(")").toString());
    }

    /** Removes every row; the table itself stays. */
    public void clear() {
        adapter.getWritableDatabase().delete(name, null, null);
    }
}
