package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of a local database, described by its columns, which makes the statements that create
 * and drop it.
 */
public class Table {
    @NonNull
    public final String name;
    private final List<Column> columns = new ArrayList<>();

    public Table(@NonNull String name) {
        this.name = name;
    }

    /**
     * Adds a column after those the table already has.
     */
    protected final void addColumn(@NonNull Column column) {
        columns.add(column);
    }

    /**
     * CREATE TABLE with the columns in the order they were added. One primary key column is
     * declared with its column; several make one primary key together (a table constraint).
     */
    @NonNull
    public final String getCreateStatement() {
        List<String> keys = new ArrayList<>();
        for (Column column : columns) {
            if (column.primaryKey) {
                keys.add(column.name);
            }
        }
        boolean compositeKey = keys.size() > 1;
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(name).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columns.get(i).toSql(!compositeKey));
        }
        if (compositeKey) {
            sql.append(", PRIMARY KEY (").append(TextUtils.join(", ", keys)).append(')');
        }
        return sql.append(')').toString();
    }

    @NonNull
    public final String getDropStatement() {
        return "DROP TABLE IF EXISTS " + name;
    }
}
