package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The local cache of the tracks' files that the device keeps for offline listening: one file an
 * address, under the app's cache folder ("tracks"), named by the address's hash.
 */
public final class CacheStorage {
    private static CacheStorage instance;

    private final File folder;

    private CacheStorage(@NonNull File folder) {
        this.folder = folder;
    }

    /** The app's cache of tracks' files. */
    public static synchronized CacheStorage create(@NonNull Context context) {
        if (instance == null) {
            instance = new CacheStorage(new File(context.getApplicationContext().getCacheDir(), "tracks"));
        }
        return instance;
    }

    /**
     * Fetches the address's file into the cache (again, if it was there); false when the server
     * did not give it whole.
     */
    public final boolean cache(@NonNull String url) {
        File file = fileOf(url);
        File part = new File(folder, file.getName() + ".part");
        try {
            folder.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return part.renameTo(file);
        } catch (IOException e) {
            Log2.error(e);
            part.delete();
            return false;
        }
    }

    /** Whether the address's file is in the cache. */
    public final boolean isCached(@NonNull String url) {
        return fileOf(url).isFile();
    }

    /** Where the address's file is kept. */
    @NonNull
    final File fileOf(@NonNull String url) {
        return new File(folder, Integer.toHexString(url.hashCode()));
    }
}
