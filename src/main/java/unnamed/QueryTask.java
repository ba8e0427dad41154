/*
 * Runs a Query on an AsyncTask background thread and delivers the outcome to a ResultCallback4 on
 * the thread that AsyncTask posts results to. The query's errorType decides whether onSuccess or
 * onError is called.
 */
package unnamed;

import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

public final class QueryTask extends AsyncTask
{

    final ResultCallback4 callback;
    final Database database;
    final Query query;
    private Query.ErrorType error;

    public QueryTask(Database database1, Query query1, ResultCallback4 resultcallback1)
    {
        database = database1;
        query = query1;
        callback = resultcallback1;
    }

    /**
     * The error is read from the query only after execute returns. Only SQLiteException is caught,
     * and it becomes UNKNOWN with a null result.
     */
    private Object runQuery()
    {
        Object obj;
        try
        {
            obj = query.execute();
            error = query.errorType;
        }
        catch (SQLiteException sqliteexception)
        {
            error = Query.ErrorType.UNKNOWN;
            return null;
        }
        return obj;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return runQuery();
    }

    /**
     * A null error means success, even when the result itself is null.
     */
    protected final void onPostExecute(Object obj)
    {
        if (error == null)
        {
            callback.onSuccess(obj);
        } else
        {
            callback.onError(error.code, error.message);
        }
    }
}
