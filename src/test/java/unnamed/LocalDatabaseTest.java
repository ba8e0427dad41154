/*
 * Robolectric tests of the app's local SQLite stores. Ad records are inserted through QueryTask
 * and InsertTask, with each outcome collected by a callback, then counted and deleted on a worker
 * thread, because Database refuses to open on the main thread. Favourite flags are read through a
 * query that FavoritesRepository builds and are mapped to booleans by a subscriber. A final test
 * checks that clearing empties the library's track table and drops an old track2 table. The count
 * helper runs a select count(*) on a table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import deezer.android.app.DZMidlet;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * The app's local databases: ad records kept through the query tasks, the favourite state of a
 * track, and clearing the library tables and the old track2 table.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Test
    public void adRecordsAreWrittenOffTheMainThreadAndDeleted() throws Exception {
        // Backed by the Robolectric application context.
        final Database database = new Database(RuntimeEnvironment.getApplication());
        AdRecord record = new AdRecord("slot-1/ad-9", new AdRecord.AdInfo("ad-9"), "home_banner", 1500L, "banner", "shown", null);
        // A record with a null key, used to show that it is accepted without being written.
        AdRecord noKey = new AdRecord(null, new AdRecord.AdInfo("ad-10"), "home_banner", 1600L, "banner", "shown", null);
        final List<Object> results = new ArrayList<Object>();
        ResultCallback4 callback = new ResultCallback4() {
            @Override public void onSuccess(Object obj) { results.add(obj); }
            @Override public void onError(int code, String message) { results.add("error " + code); }
        };

        // The same record is inserted twice, which the table counts below show.
        new QueryTask(database, new InsertTask(database, record), callback).execute();
        new QueryTask(database, new InsertTask(database, record), callback).execute();
        new QueryTask(database, new InsertTask(database, noKey), callback).execute();
        // The callbacks report each record's key, null for the keyless one, and never an error
        // code.
        ServerFixture.await(() -> results.size() == 3);
        // a record without a key writes nothing and still counts as done
        assertEquals("[slot-1/ad-9, slot-1/ad-9, null]", results.toString());

        final Object[] check = new Object[2];
        // Opened on a separate thread, because getDatabase throws on the main thread.
        Thread worker = new Thread(() -> {
            SQLiteDatabase db = database.getDatabase();
            check[0] = count(db, AdLogTable.NAME) + "/" + count(db, AdCacheTable.NAME);
            check[1] = database.deleteByKey("slot-1/ad-9") + " " + count(db, AdLogTable.NAME) + "/" + count(db, AdCacheTable.NAME);
        });
        worker.start();
        worker.join();
        // "2/1": the log table keeps both inserts of the record, while the cache table holds one
        // row for its key. deleteByKey returns true and empties both.
        assertEquals("2/1", check[0]);
        assertEquals("true 0/0", check[1]);

        try {
            database.getDatabase();
            fail("the database was opened on the main thread");
        } catch (IllegalStateException expected) {
            // opening may block, so the main thread is refused
        }
    }

    @Test
    public void favouriteStateIsReadFromTheTrackTable() {
        DatabaseAdapter library = DZMidlet.getAppComponents(RuntimeEnvironment.getApplication()).components.database;
        SQLiteDatabase db = library.getWritableDatabase();
        // An id containing a single quote checks that the built query still matches that row.
        db.insert(TrackTable.NAME, null, track("100", 1));
        db.insert(TrackTable.NAME, null, track("O'Neil", 1));
        db.insert(TrackTable.NAME, null, track("101", 0));
        FavoritesRepository repository = new FavoritesRepository(new Database(RuntimeEnvironment.getApplication()));
        CursorToBooleanMapper mapper = new CursorToBooleanMapper(repository);
        final List<Boolean> seen = new ArrayList<Boolean>();
        FavoritesSubscriber subscriber = new FavoritesSubscriber(repository, seen::add);

        // Ids 100 and O'Neil have favorite 1, 101 has 0, and 102 has no row at all, which gives
        // [true, true, false, false].
        Observable.just("100", "O'Neil", "101", "102")
                .map(id -> db.rawQuery(FavoritesRepository.buildIsFavoriteQuery(id), null))
                .map(mapper::apply)
                .subscribe(subscriber);

        assertEquals("[true, true, false, false]", seen.toString());
        assertFalse(repository.isFavorite);
    }

    @Test
    public void clearingEmptiesTheLibraryAndDropsTheOldTrackTable() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseAdapter library = DZMidlet.getAppComponents(context).components.database;
        library.getWritableDatabase().insert(TrackTable.NAME, null, track("100", 1));
        // The old database file is opened directly and given a track2 table, which the clear must
        // drop.
        SQLiteDatabase old = context.openOrCreateDatabase("deezer.db", Context.MODE_PRIVATE, null);
        old.execSQL("create table track2 (id text)");

        new DatabaseClearTask(context).run();
        // A second clear on tables that are already empty completes without error.
        new DatabaseCleaner().clear();
        new DatabaseCleaner().clear();

        assertEquals(0, count(library.getWritableDatabase(), TrackTable.NAME));
        // The catalog table lists no track2 once the clear has run.
        Cursor tables = old.rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[] {"track2"});
        assertFalse(tables.moveToFirst());
        tables.close();
    }

    private static ContentValues track(String id, int favorite) {
        ContentValues values = new ContentValues();
        values.put(TrackTable.Columns.ID.name, id);
        values.put(TrackTable.Columns.FAVORITE.name, favorite);
        return values;
    }

    /**
     * moveToFirst must come before getInt(0). The finally block closes the cursor even if reading
     * throws.
     */
    private static int count(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("select count(*) from " + table, null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }
}
