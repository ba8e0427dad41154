/*
 * Writes rows from a RankedCursor into an index table. Tokenizer splits each row's name into
 * tokens, and one entry per token is inserted with the row's id and rank. insertRows runs in its
 * own transaction. rebuildIndex wraps a full delete and insertRows in an outer transaction, so
 * both commit or roll back together.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import java.util.Set;

final class TableIndexer {

  @NonNull private final Logger logger;

  public TableIndexer(@NonNull Logger logger) {
    this.logger = logger;
  }

  final int insertRows(@NonNull RankedCursor cursor, @NonNull SQLiteDatabase db, @NonNull IndexTable table) {
    int totalCount = 0;
    if (!cursor.moveToFirst()) {
      // An empty cursor opens no transaction and indexes nothing.
      return totalCount;
    }

    final Tokenizer tokenizer = new Tokenizer();
    final String tableName = table.name;

    db.beginTransaction();
    long timeMillis = SystemClock.elapsedRealtime();
    try {
      ContentValues contentValues = new ContentValues();
      contentValues.put("flag_to_delete", 0);

      do {
        String id = cursor.getString(0);
        String name = cursor.getString(1);
        int ranking = cursor.rankFunction.getRank(cursor);

        // The rank is computed before this check. In a do-while, continue jumps to moveToNext, so
        // skipped rows still advance the cursor.
        if (IoUtils.isEmpty(id) || IoUtils.isEmpty(name)) {
          continue;
        }

        final Set<String> tokens = tokenizer.tokenize(name);
        contentValues.put("object_id", id);
        contentValues.put("rank", ranking);
        for (String t : tokens) {
          contentValues.put("query", t);
          // CONFLICT_IGNORE skips a token already stored for this id, since (query, object_id) is
          // the primary key. totalCount still counts every attempt, so the name "a-b" adds 4.
          db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
          ++totalCount;
        }
      } while (cursor.moveToNext());
      db.setTransactionSuccessful();
      timeMillis = SystemClock.elapsedRealtime() - timeMillis;
      logger.debug("Took %dms to index %d entries", new Object[]{timeMillis, totalCount});
    } finally {
      db.endTransaction();
    }
    return totalCount;
  }

  final int rebuildIndex(@NonNull RankedCursor cursor, @NonNull SQLiteDatabase db, @NonNull IndexTable table) {
    int count;
    db.beginTransaction();
    try {
      long timeMillis = SystemClock.elapsedRealtime();
      final int deleted = db.delete(table.name, null, null);
      timeMillis = SystemClock.elapsedRealtime() - timeMillis;
      logger.debug("Took %dms to delete %d entries", new Object[]{timeMillis, deleted});
      // The inner transaction of insertRows nests in this one, and Android commits only when both
      // mark success.
      count = insertRows(cursor, db, table);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return count;
  }
}
