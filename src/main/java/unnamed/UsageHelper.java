package unnamed;

import java.io.File;

/**
 * Measures the space that the app's files take on the device's storage.
 */
public final class UsageHelper {

    /** The bytes that the files under the path take (0 for a missing path). */
    public long getUsedSpace(String path) {
        return path == null ? 0L : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
