/*
 * Builds a list of storage volumes from the app's internal files folder, its external files
 * folders, and directories with sd-like names under /mnt/ and /storage/. Each entry records total
 * and free bytes read from StatFs. getVolumes fills the list on its first call, and getVolumeCount
 * triggers that call when the list is empty. Size lookups return -1 when StatFs fails.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import deezer.android.app.DZMidlet;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Lists the storage volumes of the device: the application folders and the sd card folders found
 * under /mnt/ and /storage/. The list is built once and then reused.
 */
public final class StorageInfoProvider implements StorageProvider {
    /**
     * Matches any name that contains sd in any letter case, such as sdcard1 or extSdCard.
     */
    private static final Pattern SD_CARD_PATTERN = Pattern.compile(".*sd.*", Pattern.CASE_INSENSITIVE);
    private Vector<DeviceInfo.StorageVolume> storageVolumes = new Vector<>();

    public StorageInfoProvider() {
    }

    private void addStorageVolume(final File androidPath) {

        if (androidPath != null) {
            // The count taken before adding numbers the label, so the first volume added is
            // labelled 0 and the second 1.
            int defaultStorageCount = storageVolumes.size();

            String path = null;
            try {
                // The canonical path resolves links, so two routes to one folder give equal paths.
                // A folder whose path cannot be resolved is skipped.
                path = androidPath.getCanonicalPath();

            } catch (IOException e) {
                return;
            }

            final long totalSpace = getTotalSpace(path);
            final long freeSpace = getFreeSpace(path);
            DeviceInfo.StorageVolume storageVolume = new DeviceInfo.StorageVolume(path, path, Translations.translate("title.storage.memorycard") + " " + defaultStorageCount, totalSpace, freeSpace);
            // Duplicates are rejected through StorageVolume.equals, which contains uses.
            if (!storageVolumes.contains(storageVolume)) {
                storageVolumes.add(storageVolume);
            }
        }
    }

    /**
     * Always returns false. dirs is null when the root is missing or unreadable, and only
     * subdirectories whose names match the sd pattern are listed.
     */
    private boolean scanMountPoint(final File rootMountPath) {
        final String[] dirs = rootMountPath.list(new FilenameFilter() {
            @Override
            public final boolean accept(File dir, String filename) {
                return SD_CARD_PATTERN.matcher(filename).matches() && new File(dir, filename).isDirectory();
            }
        });

        if (dirs != null) {
            for (int i = 0, n = dirs.length; i < n; ++i) {
                File currentMountDir = new File(rootMountPath, dirs[i]);
                // Both sizes must be positive, so a failed StatFs (-1) or a volume with no free
                // space excludes the folder.
                final long totalSpace = getTotalSpace(currentMountDir.getPath() + FileUtils2.SEPARATOR);
                final long freeSpace = getFreeSpace(currentMountDir.getPath() + FileUtils2.SEPARATOR);
                // skipped when it is only a folder of the parent's volume
                if (totalSpace > 0 && freeSpace > 0 && getTotalSpace(currentMountDir.getParentFile().getPath()) != totalSpace) {
                    addStorageVolume(currentMountDir);
                }
            }
        }
        return false;
    }

    /**
     * Block size times block count. Before API 18 the int values are widened to long before
     * multiplying: 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, beyond the int range.
     */
    @Override
    public final long getTotalSpace(final String path) {
        try {
            final StatFs statfs = new StatFs(path);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return statfs.getBlockSizeLong() * statfs.getBlockCountLong();
            } else {
                return (long) statfs.getBlockSize() * statfs.getBlockCount();
            }
        } catch (Exception ex) {
            return -1;
        }
    }

    @Override
    public final boolean isShared() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED);
    }

    /**
     * Same as getTotalSpace but counts free blocks; -1 when StatFs fails for the path.
     */
    @Override
    public final long getFreeSpace(final String path) {
        try {
            final StatFs statfs = new StatFs(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return statfs.getBlockSizeLong() * statfs.getFreeBlocksLong();
            } else {
                return (long) statfs.getBlockSize() * statfs.getFreeBlocks();
            }
        } catch (Exception ex) {
            return -1;
        }
    }

    @Override
    public final boolean isMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public final Vector<DeviceInfo.StorageVolume> getVolumes() {
        // If we already browsed storage context, make getVolume returns pre-loaded Vector
        if (storageVolumes.size() > 0) {
            return storageVolumes;
        }

        Context context = DZMidlet.instance.getApplicationContext();

        // Get internal storage
        final File storage = context.getFilesDir();
        addStorageVolume(storage);
        // getExternalFilesDir returns null when shared storage is unavailable; addStorageVolume
        // ignores null.
        addStorageVolume(context.getExternalFilesDir(null));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Entries may be null and are skipped. The first entry matches getExternalFilesDir, so
            // contains drops it.
            File[] externalFiles = context.getExternalFilesDirs(null);
            for (File volume : externalFiles) {
                addStorageVolume(volume);
            }
        }
        scanMountPoint(new File("/mnt/"));
        scanMountPoint(new File("/storage/"));

        return storageVolumes;
    }

    /**
     * If a scan finds nothing, the list stays empty and every later call scans again.
     */
    @Override
    public final int getVolumeCount() {
        // Fills the volume list on first use
        if (storageVolumes.size() == 0) {
            getVolumes();
        }
        return storageVolumes.size();
    }
}
