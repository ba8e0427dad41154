/*
 * Wraps a query cursor together with a RankFunction. TableIndexer calls that function on each row
 * to get the rank stored with the row's index entries. The rank can come from a column, a
 * constant, or whether the row id is in a set.
 */
package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.support.annotation.NonNull;

import java.util.Set;

public final class RankedCursor extends CursorWrapper {
  @NonNull final RankFunction rankFunction;

  public RankedCursor(@NonNull Cursor cursor, @NonNull RankFunction rankFunction) {
    super(cursor);
    this.rankFunction = rankFunction;
  }

  public static final class ColumnRank implements RankFunction {
    private final int column;

    public ColumnRank() {
      // Reads the third column (index 2), after the id and name columns that TableIndexer reads.
      column = 2;
    }

    @Override
    public final int getRank(@NonNull Cursor cursor) {
      return cursor.getInt(column);
    }
  }

  public static final class ConstantRank implements RankFunction {
    public ConstantRank() {}

    @Override
    public final int getRank(@NonNull Cursor cursor) {
      return 1;
    }
  }

  public interface RankFunction {
    int  getRank(@NonNull Cursor cursor);
  }

  public static final class SetRank implements RankFunction {
    @NonNull private final Set<String> matches;

    public SetRank(@NonNull Set<String> matches) {
      this.matches = matches;
    }

    @Override
    public final int getRank(@NonNull Cursor cursor) {
      String id = cursor.getString(0);
      // With matches {"a"}, a row with id "a" ranks 1000000 and a row with id "b" ranks 1, so "a"
      // sorts first in IndexSearcher.
      if (matches.contains(id)) {
        return 1000000;
      } else {
        return 1;
      }
    }
  }
}
