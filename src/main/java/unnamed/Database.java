/*
 * Owns the SQLite helper and the two tables that share it. The helper is created lazily under a
 * lock on first access. Access from the main thread is refused, so every table read or write runs
 * on a worker thread.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.support.annotation.WorkerThread;

public final class Database
{
    public final AdCacheTable adCacheTable;
    public final AdLogTable adLogTable;
    public SQLiteOpenHelper helper;
    private final Context context;

    public Database(Context context)
    {
        this.context = context;
        adCacheTable = new AdCacheTable(this);
        adLogTable = new AdLogTable(this);
    }

    /**
     * Synchronizing on this makes sure that threads racing on first use create only one helper.
     */
    private SQLiteDatabase openWritableDatabase()
    {
        synchronized (this)
        {
            if (helper == null)
            {
                helper = new OpenHelper(context, this);
            }
            return helper.getWritableDatabase();
        }
    }

    /**
     * Throws IllegalStateException on the UI thread, so callers such as InsertTask must run in the
     * background.
     */
    public final SQLiteDatabase getDatabase()
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            throw new IllegalStateException("Cannot call getDatabase from the UI thread!");
        }
        return openWritableDatabase();
    }

    @WorkerThread
    public final boolean deleteByKey(String s)
    {
        return adLogTable.deleteByKey(s);
    }

    /**
     * Returns a new array on each call, with adCacheTable first and adLogTable second.
     */
    public final Table2[] getTables()
    {
        return (new Table2[] {
            adCacheTable, adLogTable
        });
    }
}
