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
        // Returns the column from the first row, or null when the resolver returns no cursor. The
        // cursor is always closed.
        Cursor cursor = context.getContentResolver().query(
                uri, new String[]{column}, null, null, null);

        try {
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                cursor.moveToFirst();
                return cursor.getString(columnIndex);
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
}
