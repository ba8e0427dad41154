/*
 * The base for SQLite tables. Subclasses supply a name and columns, which are used to build CREATE
 * TABLE and SELECT statements. Database access goes through the shared Database object.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public abstract class Table2
{

    protected final Database database;

    protected Table2(Database database1)
    {
        database = database1;
    }

    /**
     * For columns a and b and table t, the result is "SELECT a, b FROM t". An empty array throws,
     * because the last index becomes -1.
     */
    public static String selectQuery(String s, Column2 acolumn2[])
    {
        StringBuilder stringbuilder = new StringBuilder("SELECT ");
        for(int i = 0; i < acolumn2.length - 1; i++)
        {
            stringbuilder.append(acolumn2[i].name);
            stringbuilder.append(", ");
        }
        stringbuilder.append(acolumn2[-1 + acolumn2.length].name);
        stringbuilder.append(" FROM ");
        stringbuilder.append(s);
        return stringbuilder.toString();
    }

    public abstract Column2[] getColumns();

    public abstract String getTableName();


    /**
     * Joins the definitions with ", " and no trailing separator. Returns null when there are no
     * columns.
     */
    private String columnDefinitions()
    {
        Column2 acolumn2[] = getColumns();
        Column2 acolumn2_1[] = acolumn2;
        String s = null;
        if (acolumn2_1.length > 0)
        {
            int j = acolumn2.length;
            int l = 0;
            String s1;
            for(s1 = ""; l < j - 1; l++)
            {
                s1 = s1 + acolumn2[l].getDefinition() + ", ";
            }
            s = s1 + acolumn2[-1 + acolumn2.length].getDefinition();
        }
        return s;
    }

    /**
     * For a table named t with definitions "a TEXT" and "b INTEGER", this runs "CREATE TABLE t (a
     * TEXT, b INTEGER)".
     */
    public final void create(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL((new StringBuilder("CREATE TABLE ")).append(getTableName()).append(" (").append(columnDefinitions()).append(")").toString());
    }

    /**
     * Inherits the rule in Database.getDatabase that the call must not be made from the UI thread.
     */
    protected final SQLiteDatabase getDatabase()
    {
        return database.getDatabase();
    }
}
