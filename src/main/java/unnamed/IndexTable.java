/*
 * Defines the schema of one search index table: one row per token and object pair, plus a delete
 * flag and a rank that defaults to zero.
 */
package unnamed;

import android.database.sqlite.SQLiteConstraintException;

public final class IndexTable extends Table {

  final Column rankColumn;

  public IndexTable(String name) {
    super(name);

    Column query = new Column("query", "TEXT");
    query.primaryKey = true;
    addColumn(query);

    Column objectIdColumn = new Column("object_id", "TEXT");
    objectIdColumn.primaryKey = true;
    addColumn(objectIdColumn);

    addColumn(new Column("flag_to_delete", "INTEGER"));

    // Rank is NOT NULL with default 0, which SQLite accepts when the column is added to existing
    // rows; rankColumn keeps it for that ALTER TABLE statement.
    Column rank = new Column("rank", "INTEGER");
    rank.notNull = true;
    if (!rank.type.equals("INTEGER")) {
      throw new SQLiteConstraintException("Cannot have a default int with a type != int");
    }
    rank.defaultValue = "0";
    rankColumn = rank;
    addColumn(rankColumn);
  }
}
