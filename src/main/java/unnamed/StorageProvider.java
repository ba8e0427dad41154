/*
 * Storage backend interface: sharing and mount state, volume list and count, and space per path.
 */
package unnamed;

import java.util.Vector;

public interface StorageProvider {

    boolean isShared();

    boolean isMounted();

    Vector<DeviceInfo.StorageVolume> getVolumes();

    int getVolumeCount();

    long getTotalSpace(String str);

    long getFreeSpace(String str);
}
