package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A column of a {@link Table}: its name, its SQL type and its constraints.
 */
public final class Column {
    @NonNull
    public final String name;
    /** The SQL type, such as "TEXT" or "INTEGER". */
    @NonNull
    public final String type;
    public boolean primaryKey;
    public boolean notNull;
    /** The default value as it is written in SQL ("0"); null for none. */
    @Nullable
    public String defaultValue;

    public Column(@NonNull String name, @NonNull String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * The column's definition, as CREATE TABLE and ALTER TABLE ... ADD COLUMN take it. With
     * withPrimaryKey a primary key column says so itself; without, the table declares its key (or
     * the column is added to a table that has one).
     */
    @NonNull
    public final String toSql(boolean withPrimaryKey) {
        StringBuilder sql = new StringBuilder(name).append(' ').append(type);
        if (withPrimaryKey && primaryKey) {
            sql.append(" PRIMARY KEY");
        }
        if (notNull) {
            sql.append(" NOT NULL");
        }
        if (defaultValue != null) {
            sql.append(" DEFAULT ").append(defaultValue);
        }
        return sql.toString();
    }
}
