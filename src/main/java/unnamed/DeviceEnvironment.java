package unnamed;

/**
 * What the device offers the app: the storage provider (set when device information is read at
 * start) and the storage volumes found through it.
 */
public abstract class DeviceEnvironment {
    protected static StorageProvider storageProvider;
    protected static final StorageInfo storageInfo = new StorageInfo();
}
