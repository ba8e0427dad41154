/*
 * Provides static access to device details: a one-line device description, the storage provider
 * and storage info held in inherited fields, and StorageVolume, a value for one storage location.
 * The getters and StorageHelper only read those inherited fields and return whatever they hold.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public final class DeviceInfo extends DeviceEnvironment {

    public static final String DEFAULT_VALUE = null;
    public static String deviceString;

    /**
     * Joins manufacturer, model, Android release and app version with underscores, e.g.
     * "Maker_Model_9_1.0". deviceString stays null until this runs.
     */
    public static void initDeviceString() {
        deviceString = Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + ActivityLauncher.getAppVersion();
    }

    public static final class StorageVolume {

        public String name;

        public String path;

        public long totalSize;

        public long freeSize;

        public String rootPath;

        /**
         * The path comes from the second argument when it is non-null, otherwise from the first,
         * and always ends with "/", so "/mnt/sdcard" becomes "/mnt/sdcard/". If both are null, the
         * constructor throws. rootPath keeps the second argument even when it is null.
         */
        public StorageVolume(String str, String str2, String str3, long j, long j2) {
            String absolutePath;
            if (str2 != null) {
                absolutePath = str2;
            } else {
                absolutePath = str;
            }
            this.path = absolutePath;
            if (!this.path.endsWith("/")) {
                this.path = this.path + "/";
            }
            this.name = str3;
            this.rootPath = str2;
            this.totalSize = j;
            this.freeSize = j2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof StorageVolume)) {
                return false;
            }
            StorageVolume other = ((StorageVolume) obj);
            new StringBuilder(" disk : ").append(this.name).append(" total:").append(this.totalSize).append(" ").append(this.freeSize);
            Log2.debug();
            new StringBuilder(" disk : ").append(other.name).append(" total:").append(other.totalSize).append(" ").append(other.freeSize);
            Log2.debug();
            if (TextUtils.equals(this.path, other.path)) {
                return true;
            }
            if (isSymlink(new File(this.path))) {
                return true;
            }
            // Volumes at different paths still count as equal when their total sizes match and
            // their free sizes differ by less than 10240. For example, free sizes of 5000 and
            // 14000 differ by 9000, so the volumes are equal.
            if (other.totalSize != this.totalSize || Math.abs(other.freeSize - this.freeSize) >= 10240) {
                return false;
            }
            return true;
        }

        /**
         * Resolves only the parent directory, then compares the file's canonical and absolute
         * forms; these differ when the last path component is a link. A path with no parent is
         * compared as it is, and any IOException gives false.
         */
        private static boolean isSymlink(File file) {
            File file2;
            File file3 = null;
            if (file.getParent() == null) {
                file2 = file;
            } else {
                try {
                    file3 = new File(file.getParentFile().getCanonicalFile(), file.getName());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                file2 = file3;
            }
            if (file2 == null) {
                return false;
            }
            try {
                if (file2.getCanonicalFile().equals(file2.getAbsoluteFile())) {
                    return false;
                }
                return true;
            } catch (IOException e2) {
                e2.printStackTrace();
                return false;
            }
        }

        @Override
        public final String toString() {
            // Formats the volume as "name [path]", with the trailing slash the constructor added.
            return String.format("%s [%s]", this.name, this.path);
        }

    }

    public static StorageProvider getStorageProvider() {
        return storageProvider;
    }

    public static StorageProvider getStorageMirror() {
        return storageProvider;
    }

    public static StorageInfo getStorageInfo() {
        return storageInfo;
    }

    public static StorageInfo getStorageInfoAlt() {
        return storageInfo;
    }

    /**
     * Static shortcuts into the inherited storage provider and storage info.
     */
    public static final class StorageHelper {

        public static long getFreeSpace(String str) {
            return DeviceInfo.storageProvider.getFreeSpace(str);
        }

        /** The storage volumes found at start (see {@link StorageInfo}). */
        public static java.util.List<StorageVolume> getVolumes() {
            return DeviceInfo.storageInfo.getVolumes();
        }

        public static boolean isMounted() {
            return DeviceInfo.storageProvider.isMounted();
        }
    }
}
