package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The player's buffer of streamed audio on disk, one file per track part. It may hold no more
 * than the user allowed for the cache; when the limit is set, the oldest files go first until the
 * rest fits.
 */
public final class BufferCache {
    private final File folder;
    private volatile long maxSize = Long.MAX_VALUE;

    public BufferCache(File folder) {
        this.folder = folder;
    }

    /** Sets the most the buffer may hold, in bytes, and drops the oldest files beyond it. */
    public synchronized void setMaxSize(long bytes) {
        maxSize = bytes;
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxSize; i++) {
            long size = files[i].length();
            if (files[i].delete()) {
                total -= size;
            }
        }
    }
}
