package unnamed;

import java.util.Vector;

/**
 * The storage volumes that the storage provider found, read once at start.
 */
public final class StorageInfo {
    private Vector<DeviceInfo.StorageVolume> volumes = new Vector<DeviceInfo.StorageVolume>();

    /** Reads the volumes from the current storage provider; none while there is no provider. */
    public void init() {
        StorageProvider provider = DeviceInfo.getStorageProvider();
        Vector<DeviceInfo.StorageVolume> found = provider == null ? null : provider.getVolumes();
        volumes = found == null ? new Vector<DeviceInfo.StorageVolume>() : found;
    }

    public Vector<DeviceInfo.StorageVolume> getVolumes() {
        return volumes;
    }
}
