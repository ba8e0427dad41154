package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import lombok.SneakyThrows;

public final class FileUtils {
    @Nullable
    public static String queryColumn(Context context, @NonNull Uri uri, String column) {
        // Returns the column from the first row, or null when the resolver returns no cursor or no rows. The
        // cursor is always closed.
        Cursor cursor = context.getContentResolver().query(
                uri, new String[]{column}, null, null, null);

        try {
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * I/O errors reach the caller. Both channels are closed even when the transfer fails.
     */
    @SneakyThrows
    public static void copyFile(File src, File dst) throws IOException {
        FileChannel in = new FileInputStream(src).getChannel();
        FileChannel out = new FileOutputStream(dst).getChannel();
        try {
            // A single transferTo call copies the whole source size starting at offset 0.
            in.transferTo(0, in.size(), out);
        } finally {
            IoUtils.closeQuietly(in, out);
        }
    }

    public static boolean exists(@Nullable File file) {
        return file != null && file.exists();
    }

    /**
     * Makes the directory (and its parents) when it is missing; returns it.
     */
    @NonNull
    public static File ensureDirectory(@NonNull File directory) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            Log2.logError();
        }
        return directory;
    }

    /**
     * The file at the relative path in the directory; null when the path is empty or names no
     * file there.
     */
    @Nullable
    public static File resolveFile(@NonNull File directory, @Nullable String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        File file = new File(directory, path);
        return file.isFile() ? file : null;
    }

    /**
     * The name with every character other than letters, digits, '.', '-' and '_' replaced by '_',
     * usable as a file name or a cache key; null stays null.
     */
    @Nullable
    public static String sanitizeName(@Nullable String name) {
        if (name == null) {
            return null;
        }
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
