/*
 * Owns a SQLite database holding six search index tables, one per content type, and sends search,
 * insert and rebuild calls to the table picked by an integer type. Searches go through
 * IndexSearcher and writes through one shared TableIndexer. onCreate makes each table with an
 * index, onUpgrade adds the rank column, and onDowngrade drops and recreates everything. If the
 * database cannot be opened, the public methods return an empty array or 0 instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

public final class SearchIndexHelper extends SQLiteOpenHelper {

  /**
   * Databases stored below version 2 get the rank column in onUpgrade.
   */
  private static final int DATABASE_VERSION = 2;

  @NonNull private final IndexTable tracksTable;
  @NonNull private final IndexTable playlistsTable;
  @NonNull private final IndexTable artistsTable;
  @NonNull private final IndexTable albumsTable;
  @NonNull private final IndexTable podcastsTable;
  @NonNull private final IndexTable usersTable;
  /**
   * The order of this list is the order in which tables are created, dropped and cleared.
   */
  @NonNull private final List<IndexTable> tables = new LinkedList<>();
  @NonNull private final TableIndexer indexer;
  @NonNull private final Logger logger;

  public SearchIndexHelper(@NonNull Context context, @NonNull Logger logger) {
    super(context, "pokedex.db", null, DATABASE_VERSION);
    this.logger = logger;
    this.indexer = new TableIndexer(logger);

    tracksTable = new IndexTable("tracksIdx");
    playlistsTable = new IndexTable("playlistsIdx");
    artistsTable = new IndexTable("artistsIdx");
    albumsTable = new IndexTable("albumsIdx");
    podcastsTable = new IndexTable("podcastsIdx");
    usersTable = new IndexTable("usersIdx");

    tables.add(tracksTable);
    tables.add(playlistsTable);
    tables.add(artistsTable);
    tables.add(albumsTable);
    tables.add(podcastsTable);
    tables.add(usersTable);
  }

  @NonNull
  private IndexTable tableForType(int type) {
    // Types 1 to 6 map to tracks, playlists, artists, albums, podcasts and users. Any other value
    // throws IllegalArgumentException, which no public method catches.
    switch (type) {
      case 1:
        return tracksTable;
      case 2:
        return playlistsTable;
      case 3:
        return artistsTable;
      case 4:
        return albumsTable;
      case 5:
        return podcastsTable;
      case 6:
        return usersTable;
      default:
        throw new IllegalArgumentException("Unknown type " + type);
    }
  }

  public final int deleteAll() {
    logger.debug("deleteAll", new Object[0]);
    SQLiteDatabase db;
    try {
      db = getWritableDatabase();
    } catch (SQLiteException e) {
      return 0;
    }
    int deleted = 0;
    for (IndexTable table : tables) {
      // A null where clause deletes every row; the sum counts the rows removed across all six
      // tables.
      deleted += db.delete(table.name, null, null);
    }
    return deleted;
  }

  @NonNull
  public final String[] search(@NonNull String str, @IntRange(from = 1) int resultLimit, int type) {
    SQLiteDatabase db;
    try {
      db = getReadableDatabase();
    } catch (SQLiteException e) {
      return new String[0];
    }
    // The type is resolved only after the database opens, so an unknown type throws only when the
    // open succeeds.
    return new IndexSearcher(tableForType(type)).search(str, resultLimit, db);
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    logger.debug("onCreate starting...", new Object[0]);
    for (IndexTable table : tables) {
      db.execSQL(table.getCreateStatement());
      db.execSQL(Strings2.format("CREATE INDEX %s_idx ON %s (%s, %s)",
        new Object[]{table.name, table.name, "query", "object_id"}));
    }
    logger.debug("onCreate over", new Object[0]);
  }

  @Override
  public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    logger.debug("onDowngrade called from version %d to %d", new Object[]{oldVersion, newVersion});
    for (IndexTable table : tables) {
      // All indexed rows are lost here; only the empty schema comes back.
      db.execSQL(table.getDropStatement());
    }
    onCreate(db);
    logger.debug("onDowngrade over", new Object[0]);
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    logger.debug("onCreate called from version %d to %d", new Object[]{oldVersion, newVersion});
    for (IndexTable table : tables) {
      // The NOT NULL default of 0 fills the new rank column for existing rows.
      if (oldVersion < 2) {
        db.execSQL(Strings2.format("ALTER TABLE %s ADD COLUMN %s",
          new Object[]{table.name, table.rankColumn.toSql(false)}));
      }
    }
    logger.debug("onUpgrade over", new Object[0]);
  }

  public final int addToIndex(@NonNull RankedCursor cursor, int type) {
    try {
      SQLiteDatabase db = getWritableDatabase();
      return indexer.insertRows(cursor, db, tableForType(type));
    } catch (SQLiteException e) {
      return 0;
    }
  }

  public final int replaceIndex(@NonNull RankedCursor cursor, int type) {
    try {
      SQLiteDatabase db = getWritableDatabase();
      // The delete and the re-insert share one transaction, so a failure keeps the old index.
      return indexer.rebuildIndex(cursor, db, tableForType(type));
    } catch (SQLiteException e) {
      return 0;
    }
  }
}
