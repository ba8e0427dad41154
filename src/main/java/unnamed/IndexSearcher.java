/*
 * Finds the object ids in one index table whose indexed tokens start with every word of a query.
 * search cleans the query into distinct words and builds a SELECT that self-joins the table once
 * per word with a prefix LIKE. It returns the first column of the result rows, highest stored rank
 * first.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

final class IndexSearcher {

  @NonNull private Table table;

  public IndexSearcher(@NonNull Table table) {
    this.table = table;
  }

  @NonNull
  public final String[] search(@NonNull String query, @IntRange(from = 1) int limit, @NonNull SQLiteDatabase db) {
    final String tableName = table.name;
    query = TextNormalizer.normalize(query);
    // Strips the LIKE wildcards % and _ so that each word can only match as a literal prefix.
    query = query.replaceAll("[%_]*", "");

    String[] queryTokens = query.split(" ");
    // The LinkedHashSet drops the empty pieces left by repeated spaces and any duplicate words,
    // keeping first-seen order, so "red  red car" yields red, car.
    Set<String> tokenSet = new LinkedHashSet<>();
    if (!ArrayUtils.isEmpty(queryTokens)) {
      for (String t : queryTokens) {
        if (!TextUtils.isEmpty(t)) {
          tokenSet.add(t);
        }
      }
    }

    if (tokenSet.isEmpty()) {
      return new String[0];
    }

    StringBuilder sb = new StringBuilder(Strings2.format("SELECT DISTINCT T.%s, MAX(T.%s) from %s T ",
      new Object[]{"object_id", "rank", tableName}));

    // one self-join per token, at most 10 of them
    int maxParams = Math.min(10, tokenSet.size());
    // Words past the tenth get no join, so they do not narrow the result.
    String[] params = new String[maxParams];

    Iterator<String> iterator = tokenSet.iterator();
    for (int i = 0; iterator.hasNext() && i < maxParams; ++i) {
      String current = iterator.next();
      String tableAlias = 'T' + String.valueOf(i);
      // Every alias must match the same object_id with its own token, so an object is returned
      // only if it has an index row for each word; for "red car", T0 gets red% and T1 gets car%.
      sb.append(Strings2.format(" INNER JOIN %s %s ON (%s.%s = T.%s AND %s.%s like ?)",
        new Object[]{tableName, tableAlias, tableAlias, "object_id", "object_id", tableAlias, "query"}));
      params[i] = current + '%';
    }
    sb.append(" GROUP BY T.object_id")
      .append(" ORDER BY MAX(T.rank) DESC ")
      .append(" LIMIT ").append(limit);

    Cursor c = null;
    try {
      c = db.rawQuery(sb.toString(), params);
      if (c.getCount() <= 0) {
        return new String[0];
      }
      // The array is sized from the row count, which the LIMIT caps at limit.
      String[] result = new String[c.getCount()];
      for (int i = 0; c.moveToNext(); ++i) {
        result[i] = c.getString(0);
      }
      return result;
    } finally {
      IoUtils.closeQuietly(c);
    }
  }
}
