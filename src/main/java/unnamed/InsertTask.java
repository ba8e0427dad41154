/*
 * Writes one AdRecord as a query task. Inside a single transaction, the record's key is turned
 * into values by adCacheTable and passed, along with the record's fields, to
 * adLogTable.insertRecord. Whatever string that returns becomes the task's result.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class InsertTask extends AbstractQueryTask
{

    final AdRecord adRecord;
    final Database database;

    public InsertTask(Database database1, AdRecord adrecord1)
    {
        database = database1;
        adRecord = adrecord1;
    }

    /**
     * Returns null in two cases. The first is when the record has no key: the transaction then
     * commits with nothing written, and errorType is not set. The second is when any exception is
     * thrown: errorType then becomes DATABASE_INSERT.
     */
    private String insert()
    {
        String s = null;
        try {
            SQLiteDatabase sqlitedatabase = database.getDatabase();
            // The key row and the log row are written in one transaction. If an exception occurs,
            // endTransaction still runs.
            sqlitedatabase.beginTransaction();
            try {
                if (adRecord.getKey() != null)
                {
                    s = database.adLogTable.insertRecord(database.adCacheTable.toValues(adRecord.getKey()), adRecord.getAdInfo().id, adRecord.getPlacement(), adRecord.getTimestamp(), adRecord.getFormat(), adRecord.getStatus(), adRecord.getExtra());
                }
                sqlitedatabase.setTransactionSuccessful();
            } finally {
                sqlitedatabase.endTransaction();
            }
        } catch (Exception exception)
        {
            errorType = Query.ErrorType.DATABASE_INSERT;
            return null;
        }
        return s;
    }

    /**
     * This is the entry point that QueryTask calls on its background thread.
     */
    @Override
    public final Object execute()
    {
        return insert();
    }
}
