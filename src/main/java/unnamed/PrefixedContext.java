/*
 * Wraps a Context so that file, cache and database locations move into a named subdirectory of the
 * real ones, and shared-preference names gain a prefix. This lets one component keep its on-disk
 * state apart from the rest of the app while using the ordinary Context API. Only the database
 * path creates its directory; the other methods return paths that may not exist yet.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

final class PrefixedContext extends ContextWrapper {
    private final String subdirectory;
    private final String prefix;

    public PrefixedContext(Context context, String prefix, String subdirectory) {
        super(context);
        this.prefix = prefix;
        this.subdirectory = subdirectory;
    }

    @Override
    public final File getCacheDir() {
        return new File(super.getCacheDir(), this.subdirectory);
    }

    @Override
    public final File getDatabasePath(String name) {
        File parent = super.getDatabasePath(name).getParentFile();
        // The database file is placed in a subdirectory beside the path the wrapped context would
        // use.
        File subdirectory = new File(parent, this.subdirectory);
        // Created here because SQLite needs the parent directory to exist before opening; the
        // result of mkdirs is not checked.
        subdirectory.mkdirs();
        return new File(subdirectory, name);
    }

    @Override
    @TargetApi(8)
    public final File getExternalCacheDir() {
        return new File(super.getExternalCacheDir(), this.subdirectory);
    }

    @Override
    @TargetApi(8)
    public final File getExternalFilesDir(String type) {
        return new File(super.getExternalFilesDir(type), this.subdirectory);
    }

    @Override
    public final File getFilesDir() {
        return new File(super.getFilesDir(), this.subdirectory);
    }

    @Override
    public final SharedPreferences getSharedPreferences(String name, int mode) {
        // For example, prefix "a" and name "settings" read the preferences file "a:settings".
        String prefix = this.prefix + ":" + name;

        return super.getSharedPreferences(prefix, mode);
    }

    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Goes through getDatabasePath so the database opens inside the subdirectory rather than
        // in the default location.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @TargetApi(11)
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
